/*
 * Lists other users' feedback questions, each row showing the asker's nickname, the question, the
 * replier's nickname and the reply. It reads straight from the Crset list handed to the
 * constructor and recycles rows through a holder kept in the view tag.
 */
package com.briririo.justfit.client.business.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.meta.respone.IfFeedexamResp;
import com.briririo.justfit.R;

import java.util.List;

/**
 * 包名     : com.briririo.justfit.client.business.feedback
 * 类的介绍 : 用户反馈查看别人问题的listview适配器
 */
public class OtherQuestionListViewAdapter extends BaseAdapter {


    private List<IfFeedexamResp.Crset> questions;
    private Context context;


    public OtherQuestionListViewAdapter(Context context, List<IfFeedexamResp.Crset> questions) {
        this.context = context;
        // The list is kept by reference, so changes made to it elsewhere show up after the list is
        // redrawn; it must not be null, since getCount calls size on it.
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherQuestionHolder holder;
        // A recycled view is reused only if it is a LinearLayout; any other view gets a fresh
        // inflation, so the item layout's root is expected to be a LinearLayout for recycling to
        // happen.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            holder = new OtherQuestionHolder();
            // Inflated with a null parent, so the root's layout width and height attributes are
            // not applied by the inflater.
            convertView = View.inflate(context, R.layout.item_feedback_other_question_list, null);
            holder.asker = (TextView) convertView
                    .findViewById(R.id.tv_feedback_other_question_asker);
            holder.askContent = (TextView) convertView
                    .findViewById(R.id.tv_feedback_other_question_ask_content);
            holder.replierNick = (TextView) convertView
                    .findViewById(R.id.tv_feedback_other_question_repnick);
            holder.replyContent = (TextView) convertView
                    .findViewById(R.id.tv_feedback_other_question_repcontent);
            convertView.setTag(holder);
        } else {
            holder = (OtherQuestionHolder) convertView.getTag();
        }
        // All four texts are set on every bind, replacing whatever a recycled row showed before.
        holder.asker.setText(questions.get(position).getAsknick());
        holder.askContent.setText(questions.get(position).getExamcontent());
        holder.replierNick.setText(questions.get(position).getRepnick());
        holder.replyContent.setText(questions.get(position).getRepcontent());

        return convertView;
    }

    static class OtherQuestionHolder {
        TextView asker;
        TextView askContent;
        TextView replierNick;
        TextView replyContent;
    }
}
