/*
 * Supplies the BlogDao interface to Dagger by passing the Room-backed BlogRoomDao from its
 * provider to BlogModule.provideBlogDao.
 */
package fi.velvotro.polarflow.data.blog_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao;

import javax.inject.Provider;

public final class BlogModule_ProvideBlogDaoFactory implements Factory {
    private final Provider roomDaoProvider;

    public BlogModule_ProvideBlogDaoFactory(Provider roomDaoProvider) {
        this.roomDaoProvider = roomDaoProvider;
    }

    public static BlogModule_ProvideBlogDaoFactory create(Provider roomDaoProvider) {
        return new BlogModule_ProvideBlogDaoFactory(roomDaoProvider);
    }

    /**
     * The module's result goes through Preconditions, so a null return throws here rather than
     * reaching code that injects BlogDao.
     */
    public static BlogDao provideBlogDao(BlogRoomDao blogRoomDao) {
        return (BlogDao) Preconditions.checkNotNullFromProvides(BlogModule.INSTANCE.provideBlogDao(blogRoomDao));
    }

    @Override
    public BlogDao get() {
        return provideBlogDao((BlogRoomDao) this.roomDaoProvider.get());
    }
}
