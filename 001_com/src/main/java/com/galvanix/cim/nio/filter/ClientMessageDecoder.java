/*
 * Splits the incoming byte stream into frames that end in byte 8 and decodes each frame as UTF-8
 * JSON. A frame whose code is set becomes a ReplyBody, and any other frame becomes a Message.
 */
package com.galvanix.cim.nio.filter;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.util.gson.GsonUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * 消息解码器: 每条消息为 JSON 文本加分隔字节 8; 含 "code" 的为应答 ReplyBody, 其余为 Message
 */
public class ClientMessageDecoder extends CumulativeProtocolDecoder {

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		int start = in.position();
		while (in.hasRemaining()) {
			if (in.get() == 8) {
				// The length leaves out the terminator: with start 0 and the bytes "{}" then 8,
				// position is 3 after the match, so 3 - 1 - 0 = 2 bytes.
				byte[] data = new byte[in.position() - 1 - start];
				in.position(start);
				in.get(data);
				in.get();
				String json = new String(data, "UTF-8");
				ReplyBody reply = GsonUtil.fromJson(json, ReplyBody.class);
				out.write(reply.getCode() != null ? reply : GsonUtil.fromJson(json, Message.class));
				// Returning true makes the cumulative decoder call again while bytes remain, so
				// every frame that arrives in one read is emitted.
				return true;
			}
		}
		// incomplete: wait for the rest
		in.position(start);
		return false;
	}
}
