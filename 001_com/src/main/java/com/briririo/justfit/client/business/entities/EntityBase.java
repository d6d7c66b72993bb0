/*
 * Shared id for persisted entities: DbUtils finds this field by walking superclasses and writes
 * the generated row id into it after inserting an entity whose id is 0.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;

import java.io.Serializable;

/**
 * 实体基类: 自增主键 id (0 表示尚未保存)
 */
public abstract class EntityBase implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(column = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
