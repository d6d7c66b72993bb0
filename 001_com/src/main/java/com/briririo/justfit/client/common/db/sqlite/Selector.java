/*
 * Fluent description of a query. from fixes the entity class, and where and orderBy each store one
 * part: a condition builder or an ORDER BY fragment. The getters hand these to whatever code runs
 * the query.
 */
package com.briririo.justfit.client.common.db.sqlite;

/**
 * 查询条件: 实体类, WHERE 条件及排序
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    /**
     * @param desc true 为降序
     */
    public Selector orderBy(String columnName, boolean desc) {
        // The column goes in double quotes, so orderBy("age", true) stores "age" DESC; a second
        // call replaces the first.
        this.orderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
