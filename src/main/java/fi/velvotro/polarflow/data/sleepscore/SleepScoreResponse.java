/*
 * Immutable pair of a protobuf identifier and a boxed changed id, both set once in the constructor
 * and read through getters.
 */
package fi.velvotro.polarflow.data.sleepscore;

import fi.velvotro.remote.representation.protobuf.Identifier;

public final class SleepScoreResponse {
    private final Identifier.PbIdentifier idProto;
    /**
     * Boxed Long, so this id may be null.
     */
    private final Long changedId;

    public SleepScoreResponse(final Identifier.PbIdentifier idProto, final Long changedId) {
        this.idProto = idProto;
        this.changedId = changedId;
    }

    public final Long getChangedId() {
        return changedId;
    }

    public final Identifier.PbIdentifier getIdProto() {
        return idProto;
    }
}
