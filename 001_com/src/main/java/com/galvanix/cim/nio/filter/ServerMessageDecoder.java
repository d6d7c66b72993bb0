/*
 * Splits incoming bytes into messages and emits each as a raw JSON-array string or a SentBody.
 * Bytes pile up one at a time in a buffer kept as a session attribute, so a message split across
 * reads survives between calls. A message ends at byte 8 or 0, which are dropped, or at ']' when
 * the buffer starts with '['. parseToHandler then reads the buffer back, clears it and writes the
 * result out.
 */
package com.galvanix.cim.nio.filter;

import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.cim.nio.util.gson.GsonUtil;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.json.JSONObject;

/**
 * 消息解码器
 *
 */
public class ServerMessageDecoder extends CumulativeProtocolDecoder {
	private static final String TAG_LOG = ServerMessageDecoder.class.getSimpleName();
	protected final Logger logger = Logger.getLogger(ServerMessageDecoder.class);
	private final Charset charset = Charset.forName("UTF-8");
	private static final String BUFF_KEY = ServerMessageDecoder.class.getName() + ".BUFF";
	/**
	 * Only a working pointer: doDecode swaps in the session's buffer on every call, and is
	 * synchronized so concurrent calls do not overwrite it under each other.
	 */
	private IoBuffer buff = IoBuffer.allocate(320).setAutoExpand(true);

	@Override
	public synchronized boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		buff = (IoBuffer) session.getAttribute(BUFF_KEY);
		if (buff == null) {
			buff = IoBuffer.allocate(320).setAutoExpand(true);
			session.setAttribute(BUFF_KEY, buff);
		}
		boolean isOK = true;
		while (true) {
			if (!in.hasRemaining()) {
				// input exhausted before a complete message was found
				if (!isJson(new String(buff.array(), "UTF-8"))) {
					// Returning false makes CumulativeProtocolDecoder wait for more data; the
					// bytes read so far are already held in the session buffer.
					return false;
				}
				isOK = false;
				break;
			}
			byte rb = in.get();
			byte[] dst = buff.array();
			int len = dst.length;
			// 8 and 0 are message separators
			if (rb != 8 && rb != 0) {
			    buff.put(rb) ;
			} 
			// The ']' was stored just above, so a JSON array reaches parseToHandler with both
			// brackets.
			if(len>0 && dst[0]=='[' && rb==']'){
				break;
			}
			if (rb == 8 || rb == 0) {
				break;
			}
		}
		String str = new String(buff.array(), "UTF-8");
		if(!isOK && !isJson(str)){
			buff.clear();
			out.write("wrong formatter");
			System.out.println(str.getBytes("utf-8"));
			return isOK;
		}
		isOK = parseToHandler(out);
		
		return isOK;
	}
	
	   
    private boolean isJson(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            return true;
        } catch (Exception e) {
            logger.debug(e.toString());
        }

        return false;
    } 
    

	private boolean parseToHandler(ProtocolDecoderOutput out) {
		boolean isOK = true;
		// flip sets the limit to the bytes written and rewinds, so data holds exactly the message.
		buff.flip();
		byte[] data = new byte[buff.limit()];
		buff.get(data);
		String res;
		try {
			res = new String(data,"UTF-8");
            logger.warn(TAG_LOG + ":"+res);

			buff.clear();
			// A bracketed string is passed on as it is; anything else has to parse as SentBody,
			// and a failure makes doDecode return false.
			if(res.startsWith("[") && res.endsWith("]")){
				out.write(res);
			}else{
		        SentBody body = GsonUtil.fromJson(res, SentBody.class);
		        out.write(body);
			}
		} catch (Exception e) {
	         logger.warn(e.getMessage());
	         isOK = false;
		}
		

		return isOK;
	}
	

}
