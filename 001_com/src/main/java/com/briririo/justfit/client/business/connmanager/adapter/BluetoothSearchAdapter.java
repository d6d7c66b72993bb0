/*
 * Fills list rows for SearListBean items, each wrapping a scanned BluetoothDevice, showing its
 * name, bond state and address. getView inflates a row once, caches its three text views in a
 * ViewHolder stored as the view's tag, and reuses them when the list hands back a recycled view.
 * bondStateText turns the numeric bond state into a localized label.
 */
package com.briririo.justfit.client.business.connmanager.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.connmanager.bean.SearListBean;

import java.util.List;

/**
 * ble搜索dapter
 */
public class BluetoothSearchAdapter extends BaseAdapter<SearListBean> {

    public BluetoothSearchAdapter(Context context, List<SearListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflate(R.layout.item_bluetooth_search);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bluetooth_search_bluename);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_bluetooth_search_bluestatus);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_bluetooth_search_blueaddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = getItem(position).getDevice();
        holder.nameText.setText(device.getName());
        holder.statusText.setText(bondStateText(device.getBondState()));
        holder.addressText.setText(device.getAddress());
        return convertView;
    }

    /**
     * Maps BOND_NONE, BOND_BONDING and BOND_BONDED to their string resources; any other value
     * yields an empty string, so the status field shows blank.
     */
    private String bondStateText(int status) {
        String String = "";
        if (BluetoothDevice.BOND_NONE == status) {
            String = context.getResources().getString(R.string.bluetooth_search_bond_none);
        } else if (BluetoothDevice.BOND_BONDING == status) {
            String = context.getResources().getString(R.string.bluetooth_search_bond_bonding);
        } else if (BluetoothDevice.BOND_BONDED == status) {
            String = context.getResources().getString(R.string.bluetooth_search_bond_bonded);
        }
        return String;
    }

    public static class ViewHolder {
        TextView nameText;
        TextView statusText;
        TextView addressText;
    }
}
