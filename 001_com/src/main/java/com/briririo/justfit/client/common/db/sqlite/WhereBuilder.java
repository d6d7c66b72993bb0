/*
 * Accumulates a parameterised condition. Each and() call appends a quoted column, the operator
 * text and a ? placeholder, and adds the value to the argument list in the same order, so the
 * clause and the array stay aligned.
 */
package com.briririo.justfit.client.common.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE 条件: 列 运算符 值, 以 AND 连接; 值作为绑定参数传入
 */
public class WhereBuilder {

    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append("\" ").append(op).append(" ?");
        // Values become strings and null stays null; b("age", ">", 18).and("sex", "=", 1) gives
        // "age" > ? AND "sex" = ? with args "18" and "1".
        args.add(value == null ? null : String.valueOf(value));
        return this;
    }

    /** 条件语句(不含 WHERE) */
    public String getWhereClause() {
        return where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[args.size()]);
    }
}
