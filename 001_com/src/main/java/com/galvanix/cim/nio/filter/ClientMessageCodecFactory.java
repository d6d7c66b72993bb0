/*
 * Gives MINA a client-side encoder and decoder pair, built once in the constructor and handed to
 * every session.
 */
package com.galvanix.cim.nio.filter;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class ClientMessageCodecFactory implements ProtocolCodecFactory 
{
    private final ClientMessageEncoder     encoder;
    private final ClientMessageDecoder    decoder;
    
    public ClientMessageCodecFactory() 
    {
            this.encoder = new ClientMessageEncoder();
            this.decoder = new ClientMessageDecoder();
    }

    /**
     * The session argument is not used, so every session receives this same decoder instance
     * created with the factory.
     */
    @Override
    public ProtocolDecoder getDecoder(IoSession session) 
    {
        return decoder;
        
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) 
    {
        return encoder;
    }
}
