/*
 * Wraps one invitecode String, stored and returned unchanged.
 */
package com.briririo.baselib.client.meta.respone;

public class IfInvitecodeResp
{
    private String invitecode;

    public String getInvitecode()
    {
        return invitecode;
    }

    public void setInvitecode(String invitecode)
    {
        this.invitecode = invitecode;
    }
}
