/*
 * Pairs a MINA IoSession with the account bound to it, which stays null until setAccount. write
 * forwards to the session, and close uses closeOnFlush so queued writes go out first.
 */
package com.galvanix.cim.nio.session;

import org.apache.mina.core.session.IoSession;

/**
 * 服务端的一条客户端连接及其绑定的账号
 */
public class CIMSession {

	private final IoSession session;
	private String account;

	public CIMSession(IoSession session) {
		this.session = session;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void write(Object message) {
		session.write(message);
	}

	public void close() {
		session.closeOnFlush();
	}
}
