/*
 * Declares the contract for keeping CIM sessions by account, finding a session or account from the
 * other, listing all sessions and removing them.
 */
package com.galvanix.cim.nio.session;

import java.util.Collection;

public interface SessionManager {
    
    void addSession(String account,CIMSession session) ;
    
    CIMSession getSession(String account) ;
    
    Collection<CIMSession> getSessions();
    
    void removeSession(CIMSession session);
    
    void removeSession(String account);
    
    boolean containsCIMSession(CIMSession session);
    
    String getAccount(CIMSession session);
}
