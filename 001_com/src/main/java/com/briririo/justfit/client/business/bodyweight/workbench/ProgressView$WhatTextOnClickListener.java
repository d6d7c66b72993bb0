/*
 * Callback that ProgressView invokes when its help row is tapped.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

public interface ProgressView$WhatTextOnClickListener {
    public void onClick();
}
