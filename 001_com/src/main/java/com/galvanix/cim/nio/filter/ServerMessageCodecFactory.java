/*
 * Gives MINA a server-side encoder and decoder pair, created once with the factory and returned
 * for every session.
 */
package com.galvanix.cim.nio.filter;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class ServerMessageCodecFactory implements ProtocolCodecFactory
{
    private final ServerMessageEncoder     encoder;
    private final ServerMessageDecoder    decoder;

    public ServerMessageCodecFactory()
    {
            this.encoder = new ServerMessageEncoder();
            this.decoder = new ServerMessageDecoder();
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session)
    {
        return decoder;
    }

    /**
     * Returns the shared encoder whatever session is passed in, so all sessions use one instance.
     */
    @Override
    public ProtocolEncoder getEncoder(IoSession session)
    {
        return encoder;
    }
}
