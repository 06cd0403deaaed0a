/*
 * Implements BlogRoomDao on a Room database by mapping each method onto SQL against the blog
 * table. The constructor builds one insertion adapter and four shared update and delete statements
 * up front. Each write method borrows its statement, binds the arguments, runs it inside its own
 * transaction and returns the statement in a finally block. Reads acquire a RoomSQLiteQuery, walk
 * the cursor and build a BlogRoomEntity for each row, closing the cursor every time. One-shot
 * calls go through CoroutinesRoom.execute, while findInRange hands its callable to
 * CoroutinesRoom.createFlow so the list is rebuilt when the blog table changes.
 */
package fi.velvotro.polarflow.core.database.domains.blog;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class BlogRoomDao_Impl implements BlogRoomDao {
    /**
     * Every statement, query and transaction below runs against this database, and every callable
     * refers back to it.
     */
    private final RoomDatabase __db;
    /**
     * Binds the nine fields of a BlogRoomEntity to the insert placeholders and is reused for each
     * element of one insertBlogs call.
     */
    private final EntityInsertionAdapter<BlogRoomEntity> __insertionAdapterOfBlogRoomEntity;
    /**
     * Each SharedSQLiteStatement compiles its query on first use and hands the same statement out
     * again after release, so every acquire below is paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfSetIsRead;
    private final SharedSQLiteStatement __preparedStmtOfSetIsShownAsRecommended;
    private final SharedSQLiteStatement __preparedStmtOfUpdateContent;

    public BlogRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlogRoomEntity = new EntityInsertionAdapter<BlogRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary key makes
                // SQLite delete the old row and insert this one. Re-inserting an existing blog
                // therefore overwrites all nine columns, including the read and recommended flags.
                return "INSERT OR REPLACE INTO `blog` (`blog_id`,`date`,`modified`,`header`,`excerpt`,`link`,`image_uri`,`is_read`,`is_shown_as_recommended`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BlogRoomEntity value) {
                // Placeholder positions follow the column list in createQuery; reordering either
                // side puts values into the wrong columns.
                stmt.bindLong(1, (long) value.getId());
                stmt.bindString(2, value.getDate());
                stmt.bindString(3, value.getModified());
                stmt.bindString(4, value.getHeader());
                stmt.bindString(5, value.getExcerpt());
                stmt.bindString(6, value.getLink());
                stmt.bindString(7, value.getImageUri());
                // Booleans are stored as 1 or 0. The readers below treat any non-zero value as
                // true, so a stored 2 reads back as true.
                stmt.bindLong(8, value.isRead() ? 1 : 0);
                stmt.bindLong(9, value.isShownAsRecommended() ? 1 : 0);
            }
        };
        this.__preparedStmtOfSetIsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE blog SET is_read = ? WHERE blog_id = ?";
            }
        };
        this.__preparedStmtOfSetIsShownAsRecommended = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE blog SET is_shown_as_recommended = ? WHERE blog_id = ?";
            }
        };
        this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only these four text columns change; date, image_uri and both flags keep their
                // current values.
                return "UPDATE blog SET modified = ?, header = ?, excerpt = ?, link=? WHERE blog_id = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM blog WHERE blog_id = ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps directly to an int, a String or a
     * boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertBlogs(final BlogRoomEntity[] blogs, Continuation<? super Unit> continuation) {
        // The true argument marks this as a transactional call, so Room dispatches it the way it
        // dispatches writes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers every element of blogs. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the rows
                // already written, so either all rows are stored or none are.
                BlogRoomDao_Impl.this.__db.beginTransaction();
                try {
                    BlogRoomDao_Impl.this.__insertionAdapterOfBlogRoomEntity.insert(blogs);
                    BlogRoomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BlogRoomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<BlogRoomEntity>> continuation) {
        // The query selects every column with zero bind arguments. Columns are resolved by name
        // below, so the table's column order need not match the constructor order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blog", 0);
        // The cancellation signal lets a cancelled coroutine stop the running query; false means
        // no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<BlogRoomEntity>>() {
            @Override
            public List<BlogRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(BlogRoomDao_Impl.this.__db, query, false, null);
                try {
                    // Column positions are looked up once per query, not once per row. A missing
                    // column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blog_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                    int excerptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_uri");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    int isShownAsRecommendedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown_as_recommended");
                    // The list is sized to the row count up front; an empty table yields an empty
                    // list, never null.
                    ArrayList<BlogRoomEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new BlogRoomEntity(cursor.getInt(idIndex), cursor.getString(dateIndex), cursor.getString(modifiedIndex), cursor.getString(headerIndex), cursor.getString(excerptIndex), cursor.getString(linkIndex), cursor.getString(imageUriIndex), cursor.getInt(isReadIndex) != 0, cursor.getInt(isShownAsRecommendedIndex) != 0));
                    }
                    return list;
                } finally {
                    // The cursor is closed and the query released back to Room even when mapping
                    // throws; the query object must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BlogRoomEntity>> findInRange(String startDate, String endDate) {
        // Arguments are bound once here, outside the callable, because the same query object is
        // run again for every emission.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blog WHERE date BETWEEN ? AND ?", 2);
        // BETWEEN includes both ends and compares the bound strings as text. With a start of 'b'
        // and an end of 'd', a stored 'd' matches but 'da' does not, so matches depend on the
        // stored format sorting in the intended order.
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        // createFlow watches the listed table: each write to blog through this database runs
        // call() again and emits a new list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"blog"}, new Callable<List<BlogRoomEntity>>() {
            // The query is reused for every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<BlogRoomEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(BlogRoomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blog_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                    int excerptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_uri");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    int isShownAsRecommendedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown_as_recommended");
                    ArrayList<BlogRoomEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new BlogRoomEntity(cursor.getInt(idIndex), cursor.getString(dateIndex), cursor.getString(modifiedIndex), cursor.getString(headerIndex), cursor.getString(excerptIndex), cursor.getString(linkIndex), cursor.getString(imageUriIndex), cursor.getInt(isReadIndex) != 0, cursor.getInt(isShownAsRecommendedIndex) != 0));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed on each run; the query stays bound for the next
                    // emission, unlike in getAll and findById.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object setIsRead(final int blogId, final boolean isRead, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameter 1 is the flag as 1 or 0 and parameter 2 is the blog id, matching the
                // order of the placeholders in the UPDATE.
                SupportSQLiteStatement acquire = BlogRoomDao_Impl.this.__preparedStmtOfSetIsRead.acquire();
                acquire.bindLong(1, isRead ? 1 : 0);
                acquire.bindLong(2, blogId);
                try {
                    // The transaction starts inside the outer try, so the statement is still
                    // released if beginTransaction or the update throws.
                    BlogRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        // An unknown blogId updates zero rows and raises no error; the call
                        // completes normally.
                        acquire.executeUpdateDelete();
                        BlogRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BlogRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BlogRoomDao_Impl.this.__preparedStmtOfSetIsRead.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object setIsShownAsRecommended(final int blogId, final boolean isShownAsRecommended, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This follows the same pattern as setIsRead but writes the
                // is_shown_as_recommended column; an id with no row changes nothing.
                SupportSQLiteStatement acquire = BlogRoomDao_Impl.this.__preparedStmtOfSetIsShownAsRecommended.acquire();
                acquire.bindLong(1, isShownAsRecommended ? 1 : 0);
                acquire.bindLong(2, blogId);
                try {
                    BlogRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        BlogRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BlogRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BlogRoomDao_Impl.this.__preparedStmtOfSetIsShownAsRecommended.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Deleting an id with no row affects zero rows and still commits without error.
                SupportSQLiteStatement acquire = BlogRoomDao_Impl.this.__preparedStmtOfDeleteById.acquire();
                acquire.bindLong(1, id);
                try {
                    BlogRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        BlogRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BlogRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BlogRoomDao_Impl.this.__preparedStmtOfDeleteById.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(int id, Continuation<? super BlogRoomEntity> continuation) {
        // The query is built and bound before dispatch and released in the finally block of
        // call().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blog WHERE blog_id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<BlogRoomEntity>() {
            @Override
            public BlogRoomEntity call() throws Exception {
                BlogRoomEntity blogRoomEntity = null;
                Cursor cursor = DBUtil.query(BlogRoomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blog_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                    int excerptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_uri");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    int isShownAsRecommendedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown_as_recommended");
                    // Only the first row is read. With no match the method returns null, so
                    // callers must handle a missing blog.
                    if (cursor.moveToFirst()) {
                        blogRoomEntity = new BlogRoomEntity(cursor.getInt(idIndex), cursor.getString(dateIndex), cursor.getString(modifiedIndex), cursor.getString(headerIndex), cursor.getString(excerptIndex), cursor.getString(linkIndex), cursor.getString(imageUriIndex), cursor.getInt(isReadIndex) != 0, cursor.getInt(isShownAsRecommendedIndex) != 0);
                    }
                    return blogRoomEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateContent(final int blogId, final String modified, final String header, final String excerpt, final String link, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = BlogRoomDao_Impl.this.__preparedStmtOfUpdateContent.acquire();
                // Bind order follows the SET clause: modified, header, excerpt and link, then
                // blogId for the WHERE.
                acquire.bindString(1, modified);
                acquire.bindString(2, header);
                acquire.bindString(3, excerpt);
                acquire.bindString(4, link);
                acquire.bindLong(5, blogId);
                try {
                    BlogRoomDao_Impl.this.__db.beginTransaction();
                    try {
                        // Only the row with this blogId changes; an id with no row updates
                        // nothing.
                        acquire.executeUpdateDelete();
                        BlogRoomDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BlogRoomDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BlogRoomDao_Impl.this.__preparedStmtOfUpdateContent.release(acquire);
                }
            }
        }, continuation);
    }
}
