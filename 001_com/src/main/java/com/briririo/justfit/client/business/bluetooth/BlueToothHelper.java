/*
 * Converts between the hex-string frames exchanged with a Bluetooth device and app objects.
 * Incoming bytes become hex text. parseReceiveDataFromBt splits off the serial, length and command
 * and checks the checksum into a BlueToothBean. analysisTherData or analysisBodyData then decode
 * the payload by fixed character offsets into strings, a TbLocalDevice, a TbBodyMeasrue or a list
 * of TbRelateUser. Replies go the other way: buildResponseFrame picks a payload by the bean's
 * command and wraps it with the same serial, a length byte and a low-byte-first checksum between
 * 5b and 5d. Offsets count hex characters, two per byte, and safeSubstring and convertHexToInteger
 * turn short or malformed fields into empty strings or zero.
 */
package com.briririo.justfit.client.business.bluetooth;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbRelateUser;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 蓝牙交互
 */
public class BlueToothHelper {
	
	/**
	 * Codes the device sends. Each matching reply code below is the same byte with the high bit
	 * set, e.g. 0x01 | 0x80 = 0x81, 0x12 | 0x80 = 0x92 and 0x20 | 0x80 = 0xA0.
	 */
	public static final String CMD_RECEIVE_CONNECT_READY = "01";//连上需要准备 
	
	public static final String CMD_RECEIVE_SYNCHRONIZATION_TIME = "02";//同步时间
	
	public static final String CMD_RECEIVE_DEVICE_DFU = "05";//升级 
	
	public static final String CMD_RECEIVE_CHANGE_NAME = "06";//修改名称
	
	public static final String CMD_RECEIVE_DEVICE_INFO = "20";//获取版本号
	
	public static final String CMD_RECEIVE_SEND_FREQ = "23";//设置上传频率接口
	
	public static final String CMD_RECEIVE_HISTORY_RECORD = "12";//历史记录
	
	public static final String CMD_RESPONSE_CONNECT_READY = "81";//连上需要准备 
    
    public static final String CMD_RESPONSE_SYNCHRONIZATION_TIME = "82";//同步时间
    
    public static final String CMD_RESPONSE_DEVICE_DFU = "85";//升级 
    
    public static final String CMD_RESPONSE_CHANGE_NAME = "86";//修改名称
    
    public static final String CMD_RESPONSE_DEVICE_INFO = "A0";//获取版本号
    
    public static final String CMD_RESPONSE_SEND_FREQ = "A3";//设置上传频率接口
    
    public static final String CMD_RESPONSE_HISTORY_RECORD = "92";//历史记录
    
  //体脂
    
    public static final String CMD_RECEIVE_BODY_MEASURE = "33";//接收手机体脂测量数据
    
    public static final String CMD_RESPONSE_BODY_MEASURE = "B3";//回复手机体脂测量数据
    
    public static final String CMD_RECEIVE_BODY_USERLIST = "34";//手机端用户注册绑定通道
    
    public static final String CMD_RESPONSE_BODY_USERLIST = "B4";//回复手机端用户注册绑定通道
    
    public static final String CMD_RECEIVE_IP_PORT = "35";//接收ip地址以及端口
    
    public static final String CMD_RESPONSE_IP_PORT = "B5";//回复ip地址以及端口
    
    public static final String CMD_RECEIVE_WIFI_STATUS = "36";//wifi状态
    
    public static final String CMD_RESPONSE_WIFI_STATUS = "B6";//回复wifi状态
    
    public static final String CMD_RECEIVE_BODY_USERSET = "32";//接收手机WIFI
    
    public static final String CMD_RESPONSE_BODY_USERSET = "B2";//回复手机WIFI
    
    /**
     * Integer forms of the command bytes, returned by getCmd so callers can switch on an int
     * instead of a string.
     */
    public static final int CMD_BODY_USERSET = 0x32;//接收手机WIFI
    
    public static final String CMD_RECEIVE_WIFISET_NAME = "30";//接收wifi账号
    
    public static final String CMD_RESPONSE_WIFISET_NAME = "B0";//回复wifi账号
    
    public static final String CMD_RECEIVE_WIFISET_PASSWD = "31";//接收wifi密码
    
    public static final String CMD_RESPONSE_WIFISET_PASSWD = "B1";//回复wifi密码
    
    public static final int CMD_BODY_WIFI_STATUS = 0x36;//wifi状态
    
    public static final int CMD_BODY_USERLIST = 0x34;//手机端用户注册绑定通道
    
    public static final int CMD_IP_PORT = 0x35;//接收ip地址以及端口
    
    public static final int CMD_WIFISET_NAME = 0x30;//wifi账号
    
    public static final int CMD_WIFISET_PASSWD = 0x31;//wifi密码
    
    public static final int CMD_BODY_MEASURE = 0x33;//体脂测量数据
    
    /**
     * Only reply-side codes exist for these uploads. Frames whose command is 91 or 92 are rejected
     * by parseReceiveDataFromBt and reported as bad by isBadData.
     */
    public static final String CMD_RESPONSE_REALTIME_TEMP = "91";//温度上传的
    
    public static final String CMD_RESPONSE_DEVICE_ELECTRIC = "84";//电量上传的
	
	public static final int CMD_DEVICE_INFO = 0x20;
	public static final int CMD_CONNECT_READY = 0x01;
	public static final int CMD_DEVICE_DFU = 0x05;
	public static final int CMD_HISTORY_RECORD = 0x12;
	public static final int CMD_COMM_RETYRN = 0x999;
	
	
	/**
	 * Result byte written into replies; buildResponseFrame replaces any given result with 00
	 * whenever isSuccess is true.
	 */
	public static final String TYPE_RESPONSE_SUCCESS = "00";//完全正确  
	public static final String TYPE_RESPONSE_CRC_ERROR = "01";//校验错误 
	public static final String TYPE_RESPONSE_ERROR = "ff";//计算错误
	
	public static final String CONFIRM_OK = "00";//确认成功
	
	/**
	 * Markers for empty slots in the user-list payload: a 12-byte record whose hex starts with
	 * ffff, or whose decoded id starts with abc in any case, is skipped.
	 */
	public static final String UNUSE_ABC = "abc"; 
	
	public static final String UNUSE_FFF = "ffff"; 

	
	/**
	 * Byte counts accepted by padPreFix: 1, 2 and 4 pad to 2, 4 and 8 hex characters, while 3 has
	 * no case there and yields an empty string.
	 */
	public static final int TYPE_SIZE_1 = 1;
	public static final int TYPE_SIZE_2 = 2;
	public static final int TYPE_SIZE_3 = 3;
	public static final int TYPE_SIZE_4 = 4;
	
	private static final String TAG = BlueToothHelper.class.getSimpleName();
	
	/**
	 * Widths in hex characters, two per byte. CMD_HEX_WIDTH is also passed as the length argument
	 * of getBigSmallChange, where 2 means a two-byte swap.
	 */
	private static final int CMD_HEX_WIDTH = 2;
	private static final int CHECK_HEX_WIDTH = 2;
	private static final int WORD_HEX_WIDTH = 4;
	private static final int DWORD_HEX_WIDTH = 8;
	
	/**
	 * Multi-byte body readings arrive in tenths, so raw 724 becomes 72.4.
	 */
	private static final float SCALE_FACTOR = 10.0f;
	
	/**
	 * One received frame after splitting. dataValue keeps the hex from the serial byte through the
	 * last payload byte, with the leading 5b, the checksum and the end byte removed, so the
	 * analysis methods first skip serial and length.
	 */
	public static class BlueToothBean  implements Serializable  {
		private static final long serialVersionUID = 1L;
		private String packageSerial;//包序号
		private String cmd;  //命令
		private String dataValue;//数据
		/**
		 * True when the low byte of the summed frame bytes equals the low byte of the received
		 * checksum.
		 */
		private boolean check;//校验结果
		
		/**
		 * Value of the declared length byte; it is stored but not compared with the actual data
		 * size here.
		 */
		private int length;//长度
		
		public String getCmd() {
			return cmd;
		}
		public void setCmd(String cmd) {
			this.cmd = cmd;
		}
		public String getDataVaule() {
			return dataValue;
		}
		public void setDataVaule(String dataValue) {
			this.dataValue = dataValue;
		}
		public boolean isCheck() {
			return check;
		}
		public void setCheck(boolean check) {
			this.check = check;
		}
		
		public String getPackgeSerial() {
			return packageSerial;
		}
		public void setPackgeSerial(String packageSerial) {
			this.packageSerial = packageSerial;
		}
		public int getLength() {
			return length;
		}
		public void setLength(int length) {
			this.length = length;
		}
	}
	/**
	 * The 5b prefix test in parseReceiveDataFromBt is case-sensitive, so the hex text must use
	 * lowercase letters to be accepted.
	 */
	public static BlueToothBean parseReceiveDataFromBtChar(byte[] cmdByte) {
		return parseReceiveDataFromBt(BlueUtils.bytesToHexString(cmdByte));
	}
	
	public static BlueToothBean parseReceiveDataFromBt(String cmdStr) {
		BlueToothBean bean = null;
		
		// Frames must start with 5b and be at least 8 characters long, otherwise null is returned.
		// Layout by character: 0-2 start, 2-4 serial, 4-6 length, 6-8 command, then payload, then
		// 4 checksum characters and a 2-character end marker.
		if (cmdStr != null && cmdStr.startsWith("5b") && cmdStr.length() >= 8) {
			String cmd = cmdStr.substring(6, 8);
			
			if (CMD_RESPONSE_REALTIME_TEMP.equals(cmd) ||
				CMD_RESPONSE_HISTORY_RECORD.equals(cmd)	) {
				
				return bean;
			}
			
			//包序号
			String packgeSerial = cmdStr.substring(2, 4);
			//数据长度
			String lengthStr = cmdStr.substring(4, 6);
			// Integer.valueOf throws NumberFormatException if the length field is not hex; it is
			// not caught here.
			Integer lengthInt = Integer.valueOf(lengthStr, 16);
			//命令
			bean = new BlueToothBean();
			bean.setCmd(cmd);
			
			bean.setPackgeSerial(packgeSerial);
			bean.setLength(lengthInt.intValue());
			
			// Drops the first 2 and last 6 characters. For 5b010320aabbcc55025d this keeps
			// 010320aabbcc, whose bytes sum to 0x255, matching the checksum field 5502.
			String entireData = cmdStr.substring(2, cmdStr.length() - 2 - WORD_HEX_WIDTH);
			
			//检验数字
			String checkStr = cmdStr.substring(cmdStr.length() - 2 - WORD_HEX_WIDTH, cmdStr.length() - 2);
			bean.setCheck(verifyChecksum(entireData, checkStr));
			
			bean.setDataVaule(entireData);
		}
		return bean;
	}
	
	/**
	 * Returns false only for a string of at least 8 characters whose command field is neither 91
	 * nor 92. Null, shorter input and those two codes return true, and the 5b marker is not
	 * checked.
	 */
	public static boolean isBadData(String cmdStr) {
		if (cmdStr != null && cmdStr.length() >= 8) {
			String cmd = cmdStr.substring(6, 8);
			if (!CMD_RESPONSE_REALTIME_TEMP.equals(cmd) &&
				!CMD_RESPONSE_HISTORY_RECORD.equals(cmd)	) {
				
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 回复蓝牙设备的脚本 cmd*2、长度*2、内容*N、校验*2
	 * 组装时3个参数，其中data是强制指定
	 * @param bean
	 * @param dataStr
	 * @return
	 */
	public static String parseDataToBT(BlueToothBean bean, String dataStr) {
		// isSuccess is fixed to true, so any branch that writes a result byte writes 00.
		return buildResponseFrame(bean, true, "", dataStr);
	}
	
	/**
	 * 回复蓝牙设备的脚本 cmd*2、长度*2、内容*N、校验*2
	 * 组装时3个参数，其中result是强制指定TYPE_RESPONSE_CRC_ERROR TYPE_RESPONSE_ERROR TYPE_RESPONSE_SUCCESS之一，data参数定义为空
	 * @param bean
	 * @param isSuccess
	 * @param result
	 * @return
	 */
	public static String parseResponseDataToBT(BlueToothBean bean, boolean isSuccess, String result) {
		// dataStr is empty, so branches that append data add nothing beyond their fixed bytes.
		return buildResponseFrame(bean, isSuccess, result, "");
	}
	
	/**
	 * 根据回复类型组装回复数据帧内容
	 * @param bean
	 * @param isSuccess
	 * @param result
	 * @param dataStr
	 * @return
	 */
	private static String buildResponseFrame(
			BlueToothBean bean, boolean isSuccess, String result, String dataStr) {
		String finalCmdStr = null;
		
		String cmd = bean.getCmd();
		String packageSerial = bean.getPackgeSerial();
		
		String resultTmp = result;
		if (isSuccess) {
			resultTmp = TYPE_RESPONSE_SUCCESS;
		}
		
		StringBuffer frame = new StringBuffer("");
		// Branches are chosen by the bean's command string. Only this one tests a receive code
		// (01); the others test reply codes such as 82 or B3, so the bean's cmd must already hold
		// that code for them to match. With no match the frame is empty and the length byte is 00.
		if (CMD_RECEIVE_CONNECT_READY.equals(cmd)) {
			// Inner length 09 counts the result byte, the 7 time bytes and the trailing 02.
			frame.append(CMD_RESPONSE_CONNECT_READY)
				.append("09")
				.append(resultTmp)
				.append(currentTimeHex())
				.append("02");
		} else if (CMD_RESPONSE_SYNCHRONIZATION_TIME.equals(cmd)) {
			// 07 covers the 7 bytes from currentTimeHex: two year bytes, then month, day, hour,
			// minute and second.
			frame.append(CMD_RESPONSE_SYNCHRONIZATION_TIME)
				.append("07")
				.append(currentTimeHex());
		} else if (CMD_RESPONSE_DEVICE_ELECTRIC.equals(cmd)) {
			frame.append(CMD_RESPONSE_DEVICE_ELECTRIC)
					.append("00");
		} else if (CMD_RESPONSE_REALTIME_TEMP.equals(cmd)) {
			frame.append(CMD_RESPONSE_REALTIME_TEMP)
				.append("01")
				.append(resultTmp);
		} else if (CMD_RESPONSE_HISTORY_RECORD.equals(cmd)) {
			frame.append(CMD_RESPONSE_HISTORY_RECORD)
				.append(dataStr);
		} else if (CMD_RESPONSE_SEND_FREQ.equals(cmd)) {
			// In the branches with this check, a null dataStr returns null instead of a frame.
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			frame.append(CMD_RESPONSE_SEND_FREQ)
				.append("01")
				.append(dataStr);
		} else if (CMD_RESPONSE_CHANGE_NAME.equals(cmd)) {
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			// dataStr is read as hex text, so half its character count is its byte count: abcd
			// gives 2, padded to 02.
			String lengthstr = Integer.toHexString(dataStr.getBytes().length / 2);
			lengthstr = padPreFix(lengthstr, TYPE_SIZE_1);
			
			frame.append(CMD_RESPONSE_CHANGE_NAME)
					.append(lengthstr)
					.append(dataStr);
		} else if (CMD_RESPONSE_DEVICE_INFO.equals(cmd)) {
			frame.append(CMD_RESPONSE_DEVICE_INFO)
			.append("01")
			.append("");
		} else if (CMD_RESPONSE_DEVICE_DFU.equals(cmd)) {
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			frame.append(CMD_RESPONSE_DEVICE_DFU)
			.append("02")
			.append(dataStr);
		} else if (CMD_RESPONSE_BODY_USERSET.equals(cmd)) {
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			frame.append(CMD_RESPONSE_BODY_USERSET)
					.append("12")
					.append(dataStr);
		} else if (CMD_RESPONSE_WIFISET_NAME.equals(cmd)) {
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			frame.append(CMD_RESPONSE_WIFISET_NAME)
					.append(dataStr);
		} else if (CMD_RESPONSE_WIFISET_PASSWD.equals(cmd)) {
			if (dataStr == null) {
				return finalCmdStr;
			}
			
			frame.append(CMD_RESPONSE_WIFISET_PASSWD)
					.append(dataStr);
		} else if (CMD_RESPONSE_BODY_MEASURE.equals(cmd)) {
			frame.append(CMD_RESPONSE_BODY_MEASURE)
					.append("01")
					.append(resultTmp);
		} else if (CMD_RESPONSE_BODY_USERLIST.equals(cmd)) {
			frame.append(CMD_RESPONSE_BODY_USERLIST)
					.append("00");
		} else if (CMD_RESPONSE_IP_PORT.equals(cmd)) {
			frame.append(CMD_RESPONSE_IP_PORT)
					.append("0c")
					.append(dataStr);
		} else if (CMD_RESPONSE_WIFI_STATUS.equals(cmd)) {
			frame.append(CMD_RESPONSE_WIFI_STATUS)
					.append("01")
					.append(dataStr);
		}
		
		//长度
		
		String cmdLenth = encodeLength(frame.toString());
		
		// cmdLenth counts every byte of frame, command and inner length byte included. The
		// checksum input is serial, length and frame, the same range parseReceiveDataFromBt checks
		// on the way in.
		StringBuffer entire = new StringBuffer();
		entire.append(packageSerial)
			.append(cmdLenth)
			.append(frame);
		
		//校验和
		int checkSum = getSumOfData(entire.toString());
		// Sum to hex, pad to 4 characters, then swap to low byte first: 0x1a3 becomes 01a3 and
		// then a301. Sums above 0xffff give more than 4 characters, and the swap then uses only
		// the first 4.
		String check = Integer.toHexString(checkSum);
		check = padPreFix(check, TYPE_SIZE_2);
		check = getBigSmallChange(CMD_HEX_WIDTH, check);
		// The written order is 5b, serial, length, frame, checksum, 5d.
		finalCmdStr = packFrame(cmdLenth, packageSerial, frame.toString(), check);
		return finalCmdStr;
	}
	
	//解析本地设备的数据 
	public static Object analysisTherData(BlueToothBean bean) {
		
		Object resultObj = null;
		String dataValue = bean.getDataVaule();
		
		//需要把命令\包序号\长度去掉
		String checkTarget = safeSubstring(dataValue, 4, dataValue.length());
		// checkTarget starts at the command byte, since the 4 characters of serial and length are
		// dropped; index 2-4 is the inner length and payload fields start at 4. Commands without a
		// branch return null.
		if (CMD_RECEIVE_CONNECT_READY.equals(bean.getCmd())) {//设备信息验证
			
			resultObj = parseDeviceInfo(checkTarget);
			
		} else if (CMD_RECEIVE_SEND_FREQ.equals(bean.getCmd()) || 
				    CMD_RECEIVE_SYNCHRONIZATION_TIME.equals(bean.getCmd())) {//设置上传频率、同步时间
			// Returns the first payload byte as its two hex characters, not as a number.
			resultObj = safeSubstring(checkTarget, 4, 6);
		} else if (CMD_RECEIVE_CHANGE_NAME.equals(bean.getCmd())) {//用户名以及密码
			resultObj = safeSubstring(checkTarget, 4, 6);
		} else if (CMD_RECEIVE_DEVICE_INFO.equals(bean.getCmd())) {
			// Duration and battery are two-byte fields with the low byte first; the swap restores
			// normal order before parsing, e.g. 6810 becomes 1068, which is 4200.
			String durationHex = getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(checkTarget, 4, 8));
			String batteryHex = getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(checkTarget, 8, 12));

			DecimalFormat df = new DecimalFormat("0.00");
			int iBatteryValue = convertHexToInteger(batteryHex);
			int iDurationValue = convertHexToInteger(durationHex);
			// The raw values are divided as decimals before formatting: 1234/100 gives "12.34".
			String fDuration = df.format(iDurationValue / 100.0);
			String fBattery;
			// Raw battery values above 10000 are divided by 1000 instead of 100: 12500 gives
			// 12.50, while 4200 gives 42.00.
			if (iBatteryValue > 10000) 
			{
				fBattery = df.format(iBatteryValue / 1000.0);
			}
			else
			{
				fBattery = df.format(iBatteryValue / 100.0);
			}
			// Status stays as raw hex; elec is the decimal value of its byte, so 50 gives 80.
			String statusHex = safeSubstring(checkTarget, 12, 14);
			String elecHex = safeSubstring(checkTarget, 14, 16);
			String elecValue = "" +  convertHexToInteger(elecHex);
			// Result text is duration,battery;status;elec, for example 12.34,42.00;01;80.
			resultObj = fDuration + "," + fBattery + ";" + statusHex + ";" + elecValue;
		} else if (CMD_RECEIVE_DEVICE_DFU.equals(bean.getCmd())) {
			// An empty or non-hex status byte reads as 0 through convertHexToInteger.
			String dfuStatus = "" + convertHexToInteger(safeSubstring(checkTarget, 4, 6));
			LogUtil.e(TAG, dfuStatus);
			resultObj = dfuStatus;
		}
		return resultObj;
	}
	
	//解析体脂秤的数据 
	public static Object analysisBodyData(BlueToothBean bean) {
		Object resultObj = null;
		String dataValue = bean.getDataVaule();
		
		//需要把命令\包序号\长度前加的00去掉
		String checkTarget = safeSubstring(dataValue, 8, dataValue.length());
		// checkTarget skips serial, length, command and one more byte (8 characters). The measure
		// payload is an 11-byte id, 7 time bytes, then the user fields.
		if (CMD_RECEIVE_BODY_MEASURE.equals(bean.getCmd())) {//体脂测量信息
			TbBodyMeasrue tb = new TbBodyMeasrue();
			
			// The 22 hex characters are decoded pair by pair into characters, e.g. 4142 gives AB.
			String szfid = safeSubstring(checkTarget, 0, 22);
			String szfname = convertHexToString(szfid);
			String accountid = szfname;
			// When an account is logged in, ids not containing "briririo" are cut to their first 9
			// characters. Otherwise the full decoded id is used.
			if (!StringUtil.isEmpty(STSession.getAccountid()) && !szfname.contains("briririo")) {
				accountid = safeSubstring(szfname, 0, 9);
			}
			
			// Seven time bytes: a two-byte year with the low byte first, then month, day, hour,
			// minute and second.
			String timeName = safeSubstring(checkTarget, 22, 36);
			String date = formatDateTime(timeName);
			
			// usefulData by character: 0-2 user number, 2-4 sex, 4-6 age, 6-8 height, one byte
			// each. Then two-byte fields for weight, fat, moisture, bone and muscle, one byte of
			// visceral fat, and two bytes each for calories and BMI.
			String usefulData = safeSubstring(checkTarget, 36, checkTarget.length());

			int userNum = convertHexToInteger(safeSubstring(usefulData, 0, 2));

			int userSex = convertHexToInteger(safeSubstring(usefulData, 2, 4));
			int userAge = convertHexToInteger(safeSubstring(usefulData, 4, 6));
			int userHeight = convertHexToInteger(safeSubstring(usefulData, 6, 8));

			// Each two-byte field is swapped, parsed and divided by 10: d402 becomes 02d4 = 724,
			// giving 72.4. A field cut short by the data's end reads as 0.
			float weight = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 8, 12))) / SCALE_FACTOR;
			float bfr = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 12, 16))) / SCALE_FACTOR;
			float moisture = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 16, 20))) / SCALE_FACTOR;
			float bone = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 20, 24))) / SCALE_FACTOR;
			float muscle = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 24, 28))) / SCALE_FACTOR;
			// Visceral fat is a single byte and is not scaled; calories are a two-byte integer,
			// also unscaled.
			float vfr = convertHexToInteger(safeSubstring(usefulData, 28, 30));
			int cal = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 30, 34)));
			float bmi = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(usefulData, 34, 38))) / SCALE_FACTOR;
			
			weight = roundToOneDecimal(weight);
			bfr = roundToOneDecimal(bfr);
			moisture = roundToOneDecimal(moisture);
			bone = roundToOneDecimal(bone);
			muscle = roundToOneDecimal(muscle);
			vfr = roundToOneDecimal(vfr);
			bmi = roundToOneDecimal(bmi);
			
			tb.setAge(userAge);
			// BMI, fat, muscle and visceral fat above 100 are stored as 0. Weight, bone, moisture
			// and calories have no such cap.
			tb.setBmi(bmi > 100 ? 0 : bmi);
			tb.setBone(bone);
			tb.setCal(cal);
			tb.setFat(bfr > 100 ? 0 : bfr);
			tb.setGender(userSex);
			tb.setHeight(userHeight);
			tb.setMoisture(moisture);
			tb.setMuscle(muscle > 100 ? 0 : muscle);
			tb.setAccountid(accountid);
			tb.setFmid(szfname);
			tb.setUserNum(userNum);
			tb.setVisFat(vfr > 100 ? 0 : vfr);
			tb.setWeight(weight);
			tb.setTime(date);
			
			resultObj = tb;
			
		} else if (CMD_RECEIVE_BODY_USERSET.equals(bean.getCmd()) ||//WIFI集合
				CMD_RECEIVE_WIFISET_NAME.equals(bean.getCmd()) ||//WIFI名称
				CMD_RECEIVE_WIFISET_PASSWD.equals(bean.getCmd())||//WIFI密码
				CMD_RECEIVE_IP_PORT.equals(bean.getCmd())) {//服务器IP
			
			// Returns the remaining payload as hex text, or an empty string when nothing follows
			// the first 8 characters.
			resultObj = safeSubstring(checkTarget, 0, checkTarget.length());
		} else if (CMD_RECEIVE_WIFI_STATUS.equals(bean.getCmd())) {//WIFI状态
			// Returns only the first payload byte as two hex characters.
			resultObj = safeSubstring(checkTarget, 0, 2);
		} else if (CMD_RECEIVE_BODY_USERLIST.equals(bean.getCmd())) {//手机端用户注册绑定通道
			
			List<TbRelateUser> list = new ArrayList<TbRelateUser>(); 
			int beginIndex = 0;  
			// HEIGHT is the end index of the current 24-character record: 11 id bytes and 1
			// channel byte.
			int HEIGHT = 24 + beginIndex;
			int endLen = checkTarget.length();
			//每24位为一个用户信息，逐条解析
			while (beginIndex < endLen) {
				// Records are read at 0-24, 24-48 and so on. When fewer than 24 characters remain,
				// safeSubstring returns an empty record.
				String tempItem = safeSubstring(checkTarget, beginIndex, HEIGHT);  
				String sztemp = safeSubstring(tempItem, 0, 22);
				String szfname = convertHexToString(sztemp);
				
				// The first 9 decoded characters, or an empty string when the id is shorter than
				// 9.
				String accountid = safeSubstring(szfname, 0, 9);
				
				int channel = 0;
				String temp = safeSubstring(tempItem, 22, 24);
				
				// Empty slots are skipped, but both indexes still advance by 24 so later records
				// keep their positions.
				if (tempItem.toLowerCase().startsWith(UNUSE_FFF) || 
						szfname.toLowerCase().startsWith(UNUSE_ABC)) {
					beginIndex = HEIGHT;
					HEIGHT = HEIGHT + 24;  
					continue;
				}
				
				TbRelateUser tbRelateUser = new TbRelateUser();
				
				tbRelateUser.setAccountid(accountid);
				tbRelateUser.setFmid(szfname);
				
				// The channel's two characters are parsed as decimal, so 12 gives 12. Letters a-f
				// or an empty field make Integer.parseInt throw NumberFormatException, which
				// reaches the caller.
				channel = Integer.parseInt(temp);
				LogUtil.i(TAG, "解析用户通道：" + channel);
				tbRelateUser.setUsernum(Integer.parseInt(temp));
				list.add(tbRelateUser);//存入列表
				
				beginIndex = HEIGHT; 
				HEIGHT = HEIGHT + 24;  
			}   
			resultObj = list;
		}
		
		return resultObj;
	}
	
	/**
	 * 圆整成小数点后一位小数
	 * 
	 * @param orgVal
	 * @return
	 */
	private static float roundToOneDecimal(float orgVal) {
		float resultVal = 0;
		try {
			// If the format throws, this returns 0. Rounding uses DecimalFormat's default
			// HALF_EVEN mode and a '.' decimal separator.
			String str = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(orgVal);
			// ###.# drops a zero fraction, so 72.0 formats as 72 and parses back to 72.0.
			resultVal = Float.parseFloat(str);
		} catch (Exception e) {
			// NOP
		}

		return resultVal;
	}
	
	//type|version|id|elec|status
	private static TbLocalDevice parseDeviceInfo(String value) {
		
		// value starts at the command byte, so 4-8 is the two-byte type, 8-12 the version, 12-24
		// the six-byte id, 24-26 battery and 26-28 status. The type is kept as swapped hex text,
		// not a number.
		String typeStr = safeSubstring(value, 4, 8);
		String deviceType = getBigSmallChange(CMD_HEX_WIDTH, typeStr);

		String versionStr = safeSubstring(value, 8, 12);
		String deviceVersion = getBigSmallChange(CMD_HEX_WIDTH, versionStr);

		String deviceID = safeSubstring(value, 12, 24);
		
		String elecStr = safeSubstring(value, 24, 26);
		
		String statusStr = safeSubstring(value, 26, 28);
		
		StringBuffer sb = new StringBuffer();
		// After the swap the first byte is the major number and the second the minor: a version
		// field of 0201 becomes 0102 and then 1.2.
		int v1Value = convertHexToInteger(safeSubstring(deviceVersion, 0, 2));
		int v2Value = convertHexToInteger(safeSubstring(deviceVersion, 2, 4));

		sb.append(v1Value).append(".").append(v2Value);
		String finalDeviceVersion = sb.toString();

		sb.setLength(0);
		// deviceID is either all 12 characters or empty, and the six pairs rejoin it unchanged.
		String strD1 = safeSubstring(deviceID, 0, 2);
		String strD2 = safeSubstring(deviceID, 2, 4);
		String strD3 = safeSubstring(deviceID, 4, 6);
		String strD4 = safeSubstring(deviceID, 6, 8);
		String strD5 = safeSubstring(deviceID, 8, 10);
		String strD6 = safeSubstring(deviceID, 10, 12);
		sb.append(strD1).append(strD2).append(strD3).append(strD4).append(strD5).append(strD6);
		String finalDeviceID = sb.toString();

		sb.setLength(0);

		int iElecValue = convertHexToInteger(elecStr);
		String elecValue = "" + iElecValue;
		// Battery and status become decimal text padded to at least two digits: 5 gives 05, while
		// 100 stays 100.
		elecValue = padPreFix(elecValue, TYPE_SIZE_1);
		
		int iStatusValue = convertHexToInteger(statusStr);
		String statusValue = "" + iStatusValue;
		statusValue = padPreFix(statusValue, TYPE_SIZE_1);
		
		TbLocalDevice tbLocalDevice = new TbLocalDevice();
		tbLocalDevice.setDevId(finalDeviceID);
		tbLocalDevice.setDevElec(elecValue);
		tbLocalDevice.setDevStatus(statusValue);
		tbLocalDevice.setDevType(deviceType);
		tbLocalDevice.setDevVersion(finalDeviceVersion);
		return tbLocalDevice;
	}
	
	private static String packFrame(String lengthStr, String serialStr, String dataValue, String checkByte) {
		StringBuffer dataStr = new StringBuffer();
		dataStr.append("5b")
				.append(serialStr)
				.append(lengthStr)
				.append(dataValue)
				.append(checkByte)
				.append("5d");
		return dataStr.toString();
	}

	private static boolean verifyChecksum(String entireData, String checkByte) {
		int checksum = getSumOfData(entireData);
		
		// Swapping restores the sent sum. Only low bytes are compared, so a sum of 0x255 matches
		// the field 5502 and also any field whose swapped value ends in 55. Non-hex checksum
		// characters make Integer.valueOf throw.
		int checksum2 = Integer.valueOf(getBigSmallChange(CMD_HEX_WIDTH, checkByte), 16);
		
		LogUtil.w(TAG, "校验结果：" + ((checksum & 0xFF) == (checksum2 & 0xFF)));
		return ((checksum & 0xFF) == (checksum2 & 0xFF));
	}
	
	private static String formatDateTime(String orgTime) {
		// Month to second are padded to two digits and the year is written unpadded, giving
		// year-month-day hour:minute:second text; a month byte of 0a becomes 10. The second takes
		// all remaining characters.
		int yearValue = convertHexToInteger(getBigSmallChange(CMD_HEX_WIDTH, safeSubstring(orgTime, 0, 4)));
		int monthValue = convertHexToInteger(safeSubstring(orgTime, 4, 6));
		int dateValue = convertHexToInteger(safeSubstring(orgTime, 6, 8));
		int hourValue = convertHexToInteger(safeSubstring(orgTime, 8, 10));
		int minuteValue = convertHexToInteger(safeSubstring(orgTime, 10, 12));
		int secondValue = convertHexToInteger(safeSubstring(orgTime, 12, orgTime.length()));

		String year = "" + yearValue;
		String month = padPreFix("" + monthValue, TYPE_SIZE_1);
		String date = padPreFix("" + dateValue, TYPE_SIZE_1);
		String hour = padPreFix("" + hourValue, TYPE_SIZE_1);
		String minute = padPreFix("" + minuteValue, TYPE_SIZE_1);
		String second = padPreFix("" + secondValue, TYPE_SIZE_1);

		StringBuffer sb = new StringBuffer();
		sb.append(year).append("-").append(month).append("-").append(date).append(" ")
				.append(hour).append(":").append(minute).append(":").append(second);
		String dateTime = sb.toString();

		return dateTime;
	}
	
	/**
	 * Adds each two-character hex pair recursively, one call per byte: 5b01 gives 0x5b + 0x01 =
	 * 92. A trailing odd character is ignored. If a pair is not hex, the exception is logged and
	 * that pair and every later one add 0. Recursion depth grows with the length of the input.
	 */
	public static int getSumOfData(String entireData) {
		int sum = 0;
		
		String valueStr;
		if (entireData.length() >= 2) {
			try {
				valueStr = entireData.substring(0, 2);
				int value = Integer.valueOf(valueStr, 16);
				
				sum = value + getSumOfData(entireData.substring(2, entireData.length()));
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		return sum;

	}
	/**
	 * Each pair becomes the char with that code, so 4142 gives AB. An odd trailing character is
	 * ignored, and a non-hex pair makes Integer.parseInt throw.
	 */
	public static String convertHexToString(String hex){
		 
	  StringBuilder sb = new StringBuilder();
	  StringBuilder temp = new StringBuilder();
	 
	  //49204c6f7665204a617661 split into two characters 49, 20, 4c...
	  for( int i=0; i<hex.length()-1; i+=2 ){
	 
		  //grab the hex in pairs
		  String output = hex.substring(i, (i + 2));
		  //convert hex to decimal
		  int decimal = Integer.parseInt(output, 16);
		  //convert the decimal to character
		   sb.append((char)decimal);
		 
		  temp.append(decimal);
	  }
	 
	  return sb.toString();
	}

	public static String convertStringToHex(String str){
		 
	  char[] chars = str.toCharArray();
	 
	  StringBuffer hex = new StringBuffer();
	  for(int i = 0; i < chars.length; i++){
	    // No zero padding: A gives 41, but a char below 0x10 gives one digit and a char above 0xff
	    // gives more than two.
	    hex.append(Integer.toHexString((int)chars[i]));
	  } 
	 
	  return hex.toString();
	}
	
	/**
	 * Null, empty, non-hex or over-range input is logged and returns 0. This is how fields cut
	 * short by safeSubstring read as 0.
	 */
	public static int convertHexToInteger(String hexValue) {
		int decimal = 0;
		try {
			decimal = Integer.valueOf(hexValue, 16);
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		}
		return decimal;
	}
	

	/**
	 * 如果datafield的值为空，长度一个字节则是00
	 * @param source
	 * @return
	 */
	private static String encodeLength(String source) {
		String resultStr = "00";
		if (source != null) {
			if (source.length() > 0) {
				// Byte count of the hex text, written as hex: 22 characters are 11 bytes, giving
				// 0b. Counts over 255 give three or more digits, since padPreFix only pads.
				resultStr = Integer.toHexString(source.length() / 2);
				resultStr = padPreFix(resultStr, TYPE_SIZE_1);
			}
		}
		return resultStr;
	}
	
	/**
	 * 获取当前时间的十六进制串：年(2字节，低位在前)、月、日、时、分、秒各1字节
	 * @return
	 */
	private static String currentTimeHex() {
		// Reads the calendar for the default time zone at call time.
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added; the other fields are used as they are, e.g.
		// hour 13 is written 0d.
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DATE);
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);

		String yearStr = Integer.toHexString(year);
		// The year is padded to 4 characters, then swapped so its low byte comes first.
		yearStr = padPreFix(yearStr, TYPE_SIZE_2);
		yearStr = getBigSmallChange(CMD_HEX_WIDTH, yearStr);

		String monthStr = Integer.toHexString(month);
		monthStr = padPreFix(monthStr, TYPE_SIZE_1);

		String dateStr = Integer.toHexString(date);
		dateStr = padPreFix(dateStr, TYPE_SIZE_1);

		String hourOfDayStr = Integer.toHexString(hourOfDay);
		hourOfDayStr = padPreFix(hourOfDayStr, TYPE_SIZE_1);

		String minuteStr = Integer.toHexString(minute);
		minuteStr = padPreFix(minuteStr, TYPE_SIZE_1);

		String secondStr = Integer.toHexString(second);
		secondStr = padPreFix(secondStr, TYPE_SIZE_1);

		StringBuffer sb = new StringBuffer();
		sb.append(yearStr).append(monthStr).append(dateStr).append(hourOfDayStr)
				.append(minuteStr).append(secondStr);
		String currentDate = sb.toString();

		return currentDate;
	}
	
	/**
	 * 按字节数向前补0：1字节补至2位，2字节补至4位，4字节补至8位，其他返回空串
	 * @param sourceData
	 * @param prefixType
	 * @return
	 */
	public static String padPreFix(String sourceData, int prefixType) {
		
		String sourceDataTMP = sourceData;
		int finalLength = 0;
		if (sourceDataTMP == null) {
			sourceDataTMP = "";
		}
		
		switch (prefixType) {
		case TYPE_SIZE_1:
			finalLength = CMD_HEX_WIDTH;
			break;
		case TYPE_SIZE_2:
			finalLength = WORD_HEX_WIDTH;
			break;
		case TYPE_SIZE_4:
			finalLength = DWORD_HEX_WIDTH;
			break;
		default:
			return "";
		}
		
		// A source already at or beyond the width is returned unchanged, not cut: 5 becomes 05,
		// while abc stays abc.
		int length = finalLength - sourceDataTMP.length();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < length; i++) {
			sb.append("0");
		}
		sb.append(sourceDataTMP);
		sourceDataTMP = sb.toString();

		return sourceDataTMP;
	}
	
	/**
	 * 字节反转
	 * @param length
	 * @param source
	 * @return
	 */
	public static String getBigSmallChange(int length, String source) {
		String resultData = "";
		if (StringUtil.isEmpty(source)) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// length counts bytes. Missing pieces become empty: ab with length 2 gives ab, and abcdef
		// with length 2 gives cdab. Lengths other than 2, 3 and 4 return an empty string.
		if (length == 2) {
			sb.append(safeSubstring(source, 2, 4));
			sb.append(safeSubstring(source, 0, 2));
			resultData = sb.toString();
		} else if (length == 3) {
			sb.append(safeSubstring(source, 4, 6));
			sb.append(safeSubstring(source, 2, 4));
			sb.append(safeSubstring(source, 0, 2));
			resultData = sb.toString();
		} else if (length == 4) {
			sb.append(safeSubstring(source, 6, 8));
			sb.append(safeSubstring(source, 4, 6));
			sb.append(safeSubstring(source, 2, 4));
			sb.append(safeSubstring(source, 0, 2));
			resultData = sb.toString();
		}

		return resultData;
	}
	
	private static String safeSubstring(String sourceStr, int beginIndex, int endIndex) {
		String result = "";
		// Returns an empty string instead of throwing when the source is null or empty, the range
		// is empty or reversed, or endIndex passes the end; a partial range is never returned.
		if (!StringUtil.isEmpty(sourceStr) && sourceStr.length() >=beginIndex) {
			if (beginIndex < endIndex && sourceStr.length() >= endIndex) {
				result = sourceStr.substring(beginIndex, endIndex);
			}
		}
		
		return result;
	}
	
	/**
	 * Maps a receive code to its int constant and returns -1 for codes not listed here, including
	 * 02, 06, 20 and 23.
	 */
	public static int getCmd(String cmd) {
		int cmdValue = -1;
		if (CMD_RECEIVE_CONNECT_READY.equals(cmd)) {
			cmdValue = CMD_CONNECT_READY;
		} else if (CMD_RECEIVE_DEVICE_DFU.equals(cmd)) {
			cmdValue = CMD_DEVICE_DFU;
		} else if (CMD_RECEIVE_HISTORY_RECORD.equals(cmd)) {
			cmdValue = CMD_HISTORY_RECORD;
		} else if (CMD_RECEIVE_BODY_MEASURE.equals(cmd)) {
			cmdValue = CMD_BODY_MEASURE;
		} else if (CMD_RECEIVE_BODY_USERSET.equals(cmd)) {
			cmdValue = CMD_BODY_USERSET;
		} else if (CMD_RECEIVE_BODY_USERLIST.equals(cmd)) {
			cmdValue = CMD_BODY_USERLIST;
		} else if (CMD_RECEIVE_WIFI_STATUS.equals(cmd)) {
			cmdValue = CMD_BODY_WIFI_STATUS;
		} else if (CMD_RECEIVE_IP_PORT.equals(cmd)) {
			cmdValue = CMD_IP_PORT;
		} else if (CMD_RECEIVE_WIFISET_PASSWD.equals(cmd)) {
			cmdValue = CMD_WIFISET_PASSWD;
		} else if (CMD_RECEIVE_WIFISET_NAME.equals(cmd)) {
			cmdValue = CMD_WIFISET_NAME;
		}
		return cmdValue;
	}
}
