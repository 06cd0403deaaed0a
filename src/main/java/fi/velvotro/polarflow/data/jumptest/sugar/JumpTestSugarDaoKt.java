package fi.velvotro.polarflow.data.jumptest.sugar;

public final class JumpTestSugarDaoKt {
    /**
     * Log tag for the Sugar jump test DAO.
     */
    private static final String TAG = "JumpTestSugarDao";
}
