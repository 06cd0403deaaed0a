/*
 * Coroutine-based data access contract for changelog sync, extending ChangelogAddDataDao with
 * reads and deletes. Each method takes a Kotlin Continuation and returns Object, so the real
 * result arrives through the continuation. Reads yield a DataContainer for a change event,
 * metadata for one or many ids in a Domain, or a protobuf Any by id. Deletes complete with Unit.
 */
package fi.velvotro.polarflow.data.changelogsync;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.sync.transport_messages.SyncTransportProto;

import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDataItem;
import fi.velvotro.polarflow.models.sync.changelogsync.Domain;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

public interface ChangelogDomainDao extends ChangelogAddDataDao {
   Object loadData(SyncTransportProto.ChangeEvent changeEvent, Continuation<? super SyncTransportProto.DataContainer> continuation);

   Object loadMetadataById(Domain domain, String id, Continuation<? super SyncTransportProto.DataMetadata> continuation);

   Object loadMetadata(Domain domain, List<String> ids, Continuation<? super List<SyncTransportProto.DataMetadata>> continuation);

   Object deleteItems(List<ChangelogDataItem> items, Continuation<? super Unit> continuation);

   Object deleteItem(ChangelogDataItem item, Continuation<? super Unit> continuation);

   /**
    * Declares InvalidProtocolBufferException, so callers must be ready for a protobuf parse
    * failure from this lookup.
    */
   Object loadAnyProtoById(Domain domain, String id, Continuation<? super Any> continuation) throws InvalidProtocolBufferException;

   /**
    * Takes a Domain and a Joda DateTime cutoff named keepAfter, and completes with Unit.
    */
   Object deleteItemsBefore(Domain domain, DateTime keepAfter, Continuation<? super Unit> continuation);
}
