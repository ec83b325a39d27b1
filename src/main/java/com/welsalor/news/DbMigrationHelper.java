package com.welsalor.news;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Schema upgrade that keeps the rows of the given DAO tables. Each table that exists is copied to
 * a temporary table, the callback drops and recreates the tables, and the columns that the old and
 * the new table share are copied back with their values. A column that only the new table has gets
 * 0 when it is NOT NULL and numeric or boolean, otherwise null. The temporary tables are dropped.
 */
public final class DbMigrationHelper {

    /**
     * migrate calls dropTables(db, true) and then createTables(db, false), and restore expects
     * each saved table to exist again afterwards.
     */
    public interface TableCallback {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    private DbMigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, TableCallback callback,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Insertion-ordered, so tables are restored in the order of the DAO arguments. It also
        // keeps a table named by two DAO classes from being copied twice.
        Set<String> saved = new LinkedHashSet<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table absent from the old schema has no rows to keep, so createTables alone builds
            // it.
            if (saved.contains(table) || !tableExists(db, table))
                continue;
            // Clears a copy left by an earlier run, since CREATE TABLE fails when the name is
            // already taken.
            db.execSQL("DROP TABLE IF EXISTS " + quote(tempName(table)));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(tempName(table)) + " AS SELECT * FROM " + quote(table));
            saved.add(table);
        }

        callback.dropTables(db, true);
        callback.createTables(db, false);

        for (String table : saved)
            restore(db, table);
    }

    private static void restore(Database db, String table) {
        String temp = tempName(table);
        // Case-insensitive, as SQLite column names are, so a column whose name differs only in
        // case still counts as shared.
        Set<String> oldColumns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // LIMIT 0 returns no rows, only the copy's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(temp) + " LIMIT 0", null);
        try {
            oldColumns.addAll(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }

        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String separator = columns.length() == 0 ? "" : ", ";
                columns.append(separator).append(quote(name));
                if (oldColumns.contains(name)) {
                    values.append(separator).append(quote(name));
                } else {
                    boolean notNull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0;
                    String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    values.append(separator).append('?');
                    // Example: a new column declared INTEGER NOT NULL binds 0, while a nullable
                    // column of any type binds null.
                    args.add(notNull && isNumeric(type) ? 0 : null);
                }
            }
        } finally {
            cursor.close();
        }

        // The column list and the value list line up one to one. Shared columns copy themselves,
        // and new columns take a bound parameter from args in the same order.
        db.execSQL("INSERT INTO " + quote(table) + " (" + columns + ") SELECT " + values
                + " FROM " + quote(temp), args.toArray());
        // Each copy is dropped only after its rows are back.
        db.execSQL("DROP TABLE " + quote(temp));
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * SQLite's type affinity rules: INTEGER, REAL and NUMERIC affinity (booleans are stored as
     * INTEGER) count as numeric; TEXT, BLOB and untyped columns do not.
     */
    private static boolean isNumeric(String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        // Traces: VARCHAR(20) has no INT but contains CHAR, so it is false; BOOLEAN matches no
        // text marker, so it is true; an empty type is false.
        return t.contains("INT") || !(t.isEmpty() || t.contains("CHAR") || t.contains("CLOB")
                || t.contains("TEXT") || t.contains("BLOB"));
    }

    private static String tempName(String table) {
        return table + "_TEMP";
    }

    private static String quote(String identifier) {
        // Doubles any embedded double quote, so a name such as a"b becomes "a""b".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
