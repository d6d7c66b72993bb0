/*
 * Frames each reply as the UTF-8 bytes of its toString plus one trailing byte 8, matching the
 * separator the decoder looks for; "ok" becomes three bytes.
 */
package com.galvanix.cim.nio.filter;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 消息编码器
 *
 */
public class ServerMessageEncoder extends ProtocolEncoderAdapter {

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
		
		IoBuffer buff = IoBuffer.allocate(320).setAutoExpand(true);
		buff.put(message.toString().getBytes("UTF-8"));
		// message separator byte
		buff.put((byte) 8);
		// Without flip the limit would sit at capacity and the unwritten bytes would be sent as
		// well.
		buff.flip();
		out.write(buff);
	}

    


}
