/*
 * Maps annotated entity classes to SQLite tables through reflection and runs all reads and writes
 * on one database, which DaoConfig opens in the constructor. Each entity operation passes through
 * prepare, which builds a statically cached TableInfo per class and creates the table once per
 * instance. TableInfo then turns fields into ContentValues for writes and fills fresh instances
 * from a Cursor for reads. The list methods share one transaction only after
 * configAllowTransaction(true); otherwise each row commits by itself. Statement failures are
 * wrapped in DbException, except in saveAll, which only logs them.
 */
package com.briririo.justfit.client.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地数据库: 按实体的 @Table/@Column 注解建表和存取.
 * 表在第一次使用时建立, 建立后执行 execAfterTableCreated; 主键为实体基类的自增列 id.
 * 值一律作为绑定参数传入.
 */
public class DbUtils {

    private static final String TAG = DbUtils.class.getSimpleName();
    private static final String ID = "id";
    /**
     * Static, so a class's reflected mapping is reused by every DbUtils instance.
     */
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase database;
    /**
     * Per instance and keyed by table name, so two classes naming one table share a single check.
     */
    private final Set<String> checkedTables = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Off by default, and beginTransaction and its partners are then no-ops.
     */
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(DaoConfig config) {
        // Opening may create directories and drop tables, so create() does disk work on the
        // calling thread.
        database = config.open();
    }

    public static DbUtils create(DaoConfig daoConfig) {
        return new DbUtils(daoConfig);
    }

    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    // ------------------------------------------------------------------ save

    /** 插入; id 为 0 时由数据库生成并写回实体 */
    public void save(Object entity) throws DbException {
        // CONFLICT_ABORT turns a clash, such as an id already taken, into a DbException.
        insert(prepare(entity.getClass()), entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /**
     * 逐条插入, 与唯一索引冲突的行被跳过, 出错只记日志.
     * columns 未使用.
     */
    public void saveAll(List<?> entities, String... columns) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            // The first element's class decides the table for all of them, so the list must hold a
            // single class.
            TableInfo table = prepare(entities.get(0).getClass());
            beginTransaction();
            try {
                for (Object entity : entities) {
                    try {
                        // An ignored row makes insertWithOnConflict return -1, so that entity
                        // keeps id 0.
                        insert(table, entity, SQLiteDatabase.CONFLICT_IGNORE);
                    } catch (DbException e) {
                        Log.e(TAG, e.toString());
                    }
                }
                // Per-row errors are already caught, so the transaction is marked successful and
                // the rows that worked are kept.
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /** id 为 0 时插入, 否则按 id 替换 */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = prepare(entity.getClass());
        // A nonzero id means replace: for id 7, any row with id 7 is deleted and the entity's full
        // row is inserted; if no such row existed, the entity is simply inserted with id 7.
        insert(table, entity, table.idOf(entity) == 0
                ? SQLiteDatabase.CONFLICT_ABORT : SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            // The first failing entity ends the loop with an exception; with transactions on, the
            // missing setTransactionSuccessful rolls back every earlier row, and without them
            // those rows stay.
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // ---------------------------------------------------------------- update

    /**
     * 更新满足条件的行
     *
     * @param columns 要更新的列, 不给则更新除 id 外的全部列
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... columns) throws DbException {
        TableInfo table = prepare(entity.getClass());
        // The id is never written, and columns match @Column names, not field names; names that
        // match no column are skipped.
        ContentValues values = table.values(entity, false, columns);
        // The logged text shows the ContentValues, not the exact SQL that runs.
        debugSql("UPDATE " + table.name + " SET " + values + where(whereBuilder));
        try {
            // A null builder gives a null clause, which updates every row.
            database.update(quote(table.name), values, clause(whereBuilder), args(whereBuilder));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- delete

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = prepare(entityType);
        debugSql("DELETE FROM " + table.name + where(whereBuilder));
        try {
            // A null builder deletes every row, and deleteAll(Class) relies on this.
            database.delete(quote(table.name), clause(whereBuilder), args(whereBuilder));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** 按 id 删除 */
    public void delete(Object entity) throws DbException {
        TableInfo table = prepare(entity.getClass());
        delete(entity.getClass(), WhereBuilder.b(ID, "=", table.idOf(entity)));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    /** 按 id 逐条删除 */
    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // Rollback follows the same rules as saveOrUpdateAll.
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // ------------------------------------------------------------------ find

    /** 第一条, 没有则 null */
    public <T> T findFirst(Selector selector) throws DbException {
        // query appends LIMIT 1 here, so only one row is read.
        List<T> list = query(selector, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    /** 全部结果, 没有则为空表(不为 null) */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    /** 执行查询语句, 调用者负责关闭 Cursor */
    public Cursor execQuery(String sql) throws DbException {
        // The text runs as given, with no bound arguments.
        debugSql(sql);
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ----------------------------------------------------------------- table

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.get(entityType);
        // Double-checked: the unlocked test skips the lock once a table is checked, and the second
        // test inside the lock keeps two threads from both creating it.
        if (checkedTables.contains(table.name)) {
            return;
        }
        synchronized (this) {
            if (checkedTables.contains(table.name)) {
                return;
            }
            try {
                // Testing for the table first, although the CREATE has IF NOT EXISTS, lets
                // execAfterTableCreated run only when the table is really new.
                if (!tableExists(table.name)) {
                    execSQL(table.createSql());
                    if (table.execAfterTableCreated.length() > 0) {
                        execSQL(table.execAfterTableCreated);
                    }
                }
            } catch (Exception e) {
                throw new DbException(e);
            }
            // Marked only after success, so a failed creation is retried on the next call.
            checkedTables.add(table.name);
        }
    }

    // --------------------------------------------------------------- private

    private TableInfo prepare(Class<?> entityType) throws DbException {
        // Creation comes first; by then the TableInfo is cached and get returns it.
        createTableIfNotExist(entityType);
        return TableInfo.get(entityType);
    }

    private void insert(TableInfo table, Object entity, int conflictAlgorithm) throws DbException {
        long id = table.idOf(entity);
        // The id goes into the row only when it is nonzero, so 0 lets AUTOINCREMENT choose it.
        ContentValues values = table.values(entity, id != 0);
        debugSql("INSERT INTO " + table.name + " " + values);
        try {
            long rowId = database.insertWithOnConflict(quote(table.name), null, values, conflictAlgorithm);
            // E.g. an entity with id 0 that is inserted as row 12 now has id 12; a rowId of -1
            // from an ignored conflict leaves it at 0.
            if (rowId != -1 && id == 0) {
                table.setId(entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean first) throws DbException {
        TableInfo table = prepare(selector.getEntityType());
        WhereBuilder whereBuilder = selector.getWhereBuilder();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name)).append(where(whereBuilder));
        if (selector.getOrderBy() != null) {
            // The ORDER BY text is appended raw; only WHERE values are bound.
            sql.append(" ORDER BY ").append(selector.getOrderBy());
        }
        if (first) {
            sql.append(" LIMIT 1");
        }
        debugSql(sql.toString());
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args(whereBuilder));
            while (cursor.moveToNext()) {
                // Unchecked: T must match the selector's entity type, or callers fail later with a
                // ClassCastException.
                result.add((T) table.fromCursor(cursor));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        return result;
    }

    private boolean tableExists(String name) {
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void execSQL(String sql) {
        debugSql(sql);
        database.execSQL(sql);
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private static String quote(String name) {
        // Double quotes make SQLite read the name as an identifier, so a reserved word still works
        // as a table or column name.
        return '"' + name + '"';
    }

    private static String where(WhereBuilder whereBuilder) {
        // The leading space lets the result be appended straight onto the statement; null gives an
        // empty string.
        return whereBuilder == null ? "" : " WHERE " + whereBuilder.getWhereClause();
    }

    private static String clause(WhereBuilder whereBuilder) {
        return whereBuilder == null ? null : whereBuilder.getWhereClause();
    }

    private static String[] args(WhereBuilder whereBuilder) {
        return whereBuilder == null ? null : whereBuilder.getWhereArgs();
    }

    /**
     * 实体与表的对应: 表名, 主键列 id 和其余 @Column 字段(含父类的, 不含 static 字段)
     */
    private static final class TableInfo {
        final String name;
        final String execAfterTableCreated;
        final Class<?> type;
        /**
         * Not final because it is assigned inside the field loop.
         */
        Field id;
        final List<Field> columns = new ArrayList<Field>();

        private TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new DbException(type.getName() + " has no @Table");
            }
            this.type = type;
            this.name = table.name();
            this.execAfterTableCreated = table.execAfterTableCreated();
            // Walks from the class up to Object, subclass first, so the table lists subclass
            // columns before inherited ones, and a superclass's id field overrides a subclass's.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // Needed because mapped fields, such as EntityBase's private id, are read and
                    // written by reflection.
                    field.setAccessible(true);
                    if (ID.equals(column.column())) {
                        id = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
            if (id == null) {
                throw new DbException(type.getName() + " has no id column");
            }
        }

        /**
         * The get-then-put is not atomic; two threads may each build an equal TableInfo, and the
         * later put wins.
         */
        static TableInfo get(Class<?> type) throws DbException {
            TableInfo info = TABLES.get(type);
            if (info == null) {
                info = new TableInfo(type);
                TABLES.put(type, info);
            }
            return info;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                    .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns) {
                sql.append(", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            }
            return sql.append(')').toString();
        }

        long idOf(Object entity) throws DbException {
            try {
                // Works for an int or a long id, since reflection returns it boxed as a Number.
                return ((Number) id.get(entity)).longValue();
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void setId(Object entity, long rowId) throws IllegalAccessException {
            if (id.getType() == long.class || id.getType() == Long.class) {
                id.set(entity, rowId);
            } else {
                // For an int id, row ids above 2147483647 wrap when narrowed.
                id.set(entity, (int) rowId);
            }
        }

        ContentValues values(Object entity, boolean withId, String... only) throws DbException {
            // Empty varargs mean every column, and a null array passed in means the same.
            List<String> names = only == null ? Collections.<String>emptyList() : Arrays.asList(only);
            ContentValues values = new ContentValues();
            try {
                if (withId) {
                    put(values, ID, id.get(entity));
                }
                for (Field field : columns) {
                    String column = columnName(field);
                    if (names.isEmpty() || names.contains(column)) {
                        put(values, column, field.get(entity));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
            return values;
        }

        Object fromCursor(Cursor cursor) throws Exception {
            // Entities need a no-argument constructor, of any visibility.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            read(cursor, entity, id);
            for (Field field : columns) {
                read(cursor, entity, field);
            }
            return entity;
        }

        private static void read(Cursor cursor, Object entity, Field field) throws IllegalAccessException {
            int index = cursor.getColumnIndex(columnName(field));
            // A column missing from the cursor or holding NULL leaves the field at its constructor
            // default.
            if (index < 0 || cursor.isNull(index)) {
                return;
            }
            // Only these types are read back; a field of any other type, such as a char stored as
            // text, stays at its default.
            Class<?> t = field.getType();
            if (t == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == boolean.class || t == Boolean.class) {
                // Booleans come back from the 1 or 0 that put writes.
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            }
        }

        private static void put(ContentValues values, String column, Object value) {
            // Keys are quoted to match the quoted column names in createSql.
            String key = quote(column);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float) {
                // 按十进制文本转换, 使 20.3f 存为 20.3
                values.put(key, Double.valueOf(value.toString()));
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            } else if (value instanceof Number) {
                // Integer, Long, Short, Byte and other Number types are stored as a long.
                values.put(key, ((Number) value).longValue());
            } else {
                // Everything else is stored through toString, e.g. a char becomes a one-letter
                // string.
                values.put(key, value.toString());
            }
        }

        private static String columnName(Field field) {
            return field.getAnnotation(Column.class).column();
        }

        private static String sqlType(Class<?> t) {
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            // Primitives not caught above, boxed numbers and Boolean become INTEGER; anything
            // else, String included, becomes TEXT.
            if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                return "INTEGER";
            }
            return "TEXT";
        }
    }

    /**
     * 数据库配置: 目录、文件名和版本
     */
    public static class DaoConfig {
        private final Context context;
        private String dbDir;
        private String dbName;
        /**
         * Used when setDbVersion is never called.
         */
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            // Keeping the application context means the config does not hold on to the calling
            // Activity; the context passed in is the fallback.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        /**
         * 打开(必要时建立)数据库; 版本号变化时删除旧表, 各表在下次使用时按新结构重建
         */
        SQLiteDatabase open() {
            // Without dbDir the file lives in the app's database directory; with dbDir set, dbName
            // is resolved inside it.
            File file = dbDir == null ? context.getDatabasePath(dbName) : new File(dbDir, dbName);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            int oldVersion = db.getVersion();
            // A fresh file reports version 0, so nothing is dropped; going from stored 1 to
            // configured 2 drops every user table, and a downgrade does the same.
            if (oldVersion != dbVersion) {
                if (oldVersion != 0) {
                    // Names are collected and the cursor closed before any DROP, so the schema
                    // isn't changed while it is being read.
                    List<String> tables = new ArrayList<String>();
                    Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                            + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
                    while (cursor.moveToNext()) {
                        tables.add(cursor.getString(0));
                    }
                    cursor.close();
                    for (String table : tables) {
                        db.execSQL("DROP TABLE IF EXISTS " + quote(table));
                    }
                }
                db.setVersion(dbVersion);
            }
            return db;
        }
    }
}
