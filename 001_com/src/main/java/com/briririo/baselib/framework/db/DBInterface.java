package com.briririo.baselib.framework.db;

/**
 * Basic write operations for a stored entity type. Each returns whether the operation succeeded.
 */
public interface DBInterface<T> {
    public boolean addData(T t);

    public boolean deleteData(T t);

    public boolean updateData(T t);
}
