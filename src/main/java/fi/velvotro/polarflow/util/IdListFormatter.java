package fi.velvotro.polarflow.util;

import android.database.DatabaseUtils;

import java.util.Collection;

/**
 * Writes ids as an SQL value list for an IN clause, each id quoted and escaped: ("a", "b") gives
 * ('a','b').
 */
public final class IdListFormatter {

    private IdListFormatter() {
    }

    public static String toSqlList(Collection<String> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (String id : ids) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(DatabaseUtils.sqlEscapeString(id));
        }
        return builder.append(')').toString();
    }
}
