/*
 * Checked exception of DbUtils: it wraps SQLite and reflection failures or carries its own
 * message, such as for a class lacking @Table.
 */
package com.briririo.justfit.client.common.db;

/**
 * 数据库操作异常
 */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
