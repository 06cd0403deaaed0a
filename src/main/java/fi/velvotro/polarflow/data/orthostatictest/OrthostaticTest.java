/*
 * Keeps one orthostatic test as a stored entity made of three proto parts (the test result, its RR
 * samples and an identifier) and syncs it among local storage, the training device and the remote
 * service. setDate derives the device directory, and setRemotePath passes the remote path on to
 * the parts. save copies the ecosystem id and last-modified time out of the identifier proto
 * before storing the row. syncTask returns an inner task whose call() reads the deleted, exists
 * and syncFrom flags to choose where to load from and where to post or write. The data moves
 * through three shared FileData buffers, and each remote request blocks on its future, so a
 * listener has filled a buffer or updated the remote path before the next step runs.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import com.android.volley.VolleyError;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpDeviceManager;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingsession.exercise.RRSamplesProto;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.BaseSyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ProtoDateTimeHelper;
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult;

import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestList;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class OrthostaticTest extends Entity {
	private String ecosystemId = null;
	/**
	 * Sugar ORM's Unique constraint allows one stored row per date string; setDate also builds the
	 * device path from this value.
	 */
	@Unique private String date = null;
	private String lastModified = null;
	private Identifier identifier = null;
	private OrthostaticTestResultProto otresProto = null;
	private RRSamplesProto rrSamplesProto = null;
    /**
     * Stays null until a successful sync assigns the current user's list, and while it is null
     * save does not notify EntityManager.
     */
    public OrthostaticTestList orthostaticTestList;

	public OrthostaticTest() {
	}

	/**
	 * Stores the row first, then sets the date, which also sets the device path.
	 */
	public OrthostaticTest(String date) {
		this.save();
		this.setDate(date);
		initializeProtoFields();
	}

	/**
	 * Passes the path on to each part, e.g. remote path R gives the result proto R, the identifier
	 * R/identifier and the RR samples R/rrsamples.
	 */
	@Override
	public void setRemotePath(String remotePath) {
		super.setRemotePath(remotePath);
		this.otresProto.setRemotePath(remotePath);
		this.identifier.setRemotePath(remotePath + "/identifier");
		this.rrSamplesProto.setRemotePath(remotePath + "/rrsamples");
	}

	public String getEcosystemId() {
		return ecosystemId;
	}

	public String getDate() {
		return date;
	}

	public String getLastModified() {
		return lastModified;
	}

	public Identifier getIdentifier() {
		return identifier;
	}

	public OrthostaticTestResultProto getOtresProto() {
		return otresProto;
	}

	public RRSamplesProto getRRSamplesProto() {
		return rrSamplesProto;
	}

	public void setEcosystemId(String ecosystemId) {
		this.ecosystemId = ecosystemId;
	}

	public void setDate(String date) {
		this.date = date;
		// The local date-time string is split at 'T', so a value of the form dayTtime gives the
		// device path /U/0/day/ORTHO/time/.
		String splitted[] = fi.velvotro.polarflow.util.DateUtils.toLocalDateTimeString(date).split("T");
		setDevicePath("/U/0/" + splitted[0] + "/ORTHO/" + splitted[1] + "/");
	}

	/**
	 * Each proto setter stores the bytes, points the part's remote path below the test's current
	 * remote path and saves that part on its own.
	 */
	public void setIdentifier(byte[] protoBytes) {
		this.identifier.setProtoBytes(protoBytes);
		this.identifier.setRemotePath(getRemotePath() + "/identifier");
		this.identifier.save();
	}

	public void setOtresProto(byte[] protoBytes) {
		this.otresProto.setProtoBytes(protoBytes);
		this.otresProto.setRemotePath(getRemotePath());
		this.otresProto.save();
	}

	public void setRRSamplesProto(byte[] protoBytes) {
		this.rrSamplesProto.setProtoBytes(protoBytes);
		this.rrSamplesProto.setRemotePath(getRemotePath() + "/rrsamples");
		this.rrSamplesProto.save();
	}

	@Override
	public long save() {
		// Copied before super.save so the stored row carries the identifier's ecosystem id and
		// formatted last-modified time.
		if (identifier != null && identifier.getProto() != null) {
			this.ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
			this.lastModified = DateTimeUtils.formatSystemDateTime(identifier.getProto().getLastModified());
		}

		final long rowId = super.save();
		if (orthostaticTestList != null) {
			EntityManager.notifyUpdated(this);
		}
		return rowId;
	}

	/**
	 * Reads the capability flag from the current training computer's device capabilities proto.
	 */
	private static boolean isWriteSupportedByCurrentDevice() {
		final TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
		return tc.getDeviceCapabilitiesProto().getSupportsOrthostaticTestWrite();
	}

	@Override
	public SyncTask syncTask() {
		return new OrthostaticTestSyncTask();
	}

	private class OrthostaticTestSyncTask extends BaseSyncTask {
		/**
		 * Buffers shared by the load, post and write steps. They start as empty arrays, and
		 * GetListener fills them in place through the reference it holds.
		 */
		PftpDeviceManager.FileData otresBytes = new PftpDeviceManager.FileData(new byte[] {});
		PftpDeviceManager.FileData idBytes = new PftpDeviceManager.FileData(new byte[] {});
		PftpDeviceManager.FileData rrBytes = new PftpDeviceManager.FileData(new byte[] {});

		/**
		 * Evaluated once, when the task is built, not on each call.
		 */
		private boolean writeSupportedByDevice = false;

		@Override public boolean isWriteSupportedByDevice() {
			return writeSupportedByDevice;
		}

        /**
         * Collects a note from each step, which call() logs as a single line when it finishes.
         */
        String debugString = "";

		OrthostaticTestSyncTask() {
			this.writeSupportedByDevice = OrthostaticTest.isWriteSupportedByCurrentDevice();
		}

		@Override
		public SyncTaskResult call() throws Exception {
			// Stays Failed unless one of the paths below sets Success.
			SyncTaskResult syncTaskResult = SyncTaskResult.Failed.INSTANCE;
			boolean skipCaching = false;
            boolean isLoadSuccesful = false;
            boolean areAllTasksSuccesful = false;

			if (OrthostaticTest.this.deleted) {
				// Only bit 1 of exists leads to a device delete. Otherwise there is nothing to
				// remove and the entry is not cached again.
				if ((OrthostaticTest.this.exists & 1) > 0) {
					if (true == deleteFromDevice()) {
						syncTaskResult = new SyncTaskResult.Success(false, false);
					}
				} else {
					debugString += "Marked deleted at LOCAL, already removed from DEVICE. ";
					syncTaskResult = new SyncTaskResult.Success(false, false);
					skipCaching = true;
				}
			} else {
				// Checking do we need to read any of data items from device, remote or local if those
				// exist AND from computer to write data to device, remote or computer if items do NOT exist.
				if (  (OrthostaticTest.this.syncFrom & 1) > 0 &&
                      (OrthostaticTest.this.syncFrom & 4) > 0 &&
                      (OrthostaticTest.this.syncFrom & 2)  > 0 )
                {
                    // All three bits set means every side already holds the test, so the task
                    // succeeds without any I/O or caching.
                    debugString += "No need to sync.";
                    isLoadSuccesful = true;
                    areAllTasksSuccesful = true;
                    skipCaching = true;
				} else if (((OrthostaticTest.this.syncFrom & 1) == 0) &&
						((OrthostaticTest.this.syncFrom & 4) == 0) &&
						((OrthostaticTest.this.syncFrom & 2) == 0)) {
					// No bit set means the test exists nowhere, which the task treats as a caller
					// error.
					throw new IllegalStateException("Logic error: " +
							"Should not create sync tasks for orthostatic test which" +
							" does not exist. " + "TrainingSession: " + OrthostaticTest.this.date);
				} else if ((OrthostaticTest.this.syncFrom & 1) > 0) {
					// With bit 1 set, the source is chosen in the order 4, then 2, then the
					// device. E.g. syncFrom = 1 loads from the device and then posts with writeId
					// true.
					if ((OrthostaticTest.this.syncFrom & 4) > 0) {
						isLoadSuccesful = loadFromLocal();
					} else if ((OrthostaticTest.this.syncFrom & 2) > 0) {
						isLoadSuccesful = loadFromRemote();
					} else {
						isLoadSuccesful = loadFromDevice();
					}
					if (isLoadSuccesful) {
						// Bit 2 clear means the test is posted to remote. Otherwise that step
						// counts as done.
						if ((OrthostaticTest.this.syncFrom & 2) == 0) {
							// ID will be written to device if the device is available
							areAllTasksSuccesful = postToRemote(true);
						} else {
							areAllTasksSuccesful = true; // Because posting to remote is skipped.
						}
					}
				} else if ((OrthostaticTest.this.syncFrom & 1) == 0) {
					// With bit 1 clear, syncFrom = 4 loads locally, posts with
					// writeSupportedByDevice, then writes to the device. Because of the &&
					// short-circuit, writeToDevice runs only if posting succeeded. syncFrom = 2
					// loads from remote and only writes to the device.
					if ((OrthostaticTest.this.syncFrom & 4) > 0) {
						isLoadSuccesful = loadFromLocal();
					} else {
						isLoadSuccesful = loadFromRemote();
					}
					if (isLoadSuccesful) {
						if ((OrthostaticTest.this.syncFrom & 2) != 0) {
							areAllTasksSuccesful = writeToDevice();
						} else if (  postToRemote(writeSupportedByDevice) &&
								     writeToDevice() ) {
							areAllTasksSuccesful = true;
						}
					}
				}

				if (isLoadSuccesful == true && areAllTasksSuccesful == true) {
					syncTaskResult = new SyncTaskResult.Success(false, false);
				}
			}

			Logger.info("OrthostaticTestList", "* OrthostaticTestSyncTask finished [" + OrthostaticTest.this.getDate() + "] " + debugString + "\n");

			// Add successfully synced or removed entries into cache.
			if (syncTaskResult instanceof SyncTaskResult.Success && skipCaching == false) {
				// Setting the list first makes this save also call EntityManager.notifyUpdated.
				OrthostaticTest.this.orthostaticTestList = mCurrentUser.orthostaticTestList;
				OrthostaticTest.this.save();
			}

			return syncTaskResult;
		}

		/**
		 * Needs the result proto. If getProto() returns null, the exception is caught and the
		 * method returns false. The RR samples and ID are optional and keep their empty buffers
		 * when absent.
		 */
		private boolean loadFromLocal() {
			try {
				otresBytes = new PftpDeviceManager.FileData(
					OrthostaticTest.this.otresProto.getProto().toByteArray());
                ExerciseRRSamples.PbExerciseRRIntervals rrProto =
						OrthostaticTest.this.rrSamplesProto.getProto();
				if( rrProto != null ) {
					rrBytes = new PftpDeviceManager.FileData( rrProto.toByteArray());
				}
				fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier idProto =
						OrthostaticTest.this.identifier.getProto();
				if( idProto != null ) {
					idBytes = new PftpDeviceManager.FileData(idProto.toByteArray());
				}

                // A non-empty ID buffer is reported as "(with ID)".
                debugString += String.format("Read OrthostaticTest %sfrom LOCAL. ",
                        idBytes.data.length > 0 ? "(with ID) " : "" );
			} catch (Exception e) {
				e.printStackTrace();
				debugString += "Failed to load OrthostaticTest from LOCAL -> " + e.getMessage();
				return false;
			}

			return true;
		}

		/**
		 * Reads only the result file and the zipped RR samples from the device directory and saves
		 * both parts locally. The identifier is not read here.
		 */
		private boolean loadFromDevice() {
			try {
				otresBytes = new PftpDeviceManager.FileData(deviceManager.readFile(OrthostaticTest.this.devicePath +
						OrthostaticTest.this.otresProto.getFileName()));
				rrBytes = new PftpDeviceManager.FileData(deviceManager.readFile(OrthostaticTest.this.devicePath +
						OrthostaticTest.this.rrSamplesProto.getFileNameZipped()));
                // The device stores the RR samples zipped, so they are unpacked before being
                // stored as proto bytes.
                rrBytes.data = ProtoDateTimeHelper.unzip(rrBytes.data);
                OrthostaticTest.this.setOtresProto(otresBytes.data);
				OrthostaticTest.this.setRRSamplesProto(rrBytes.data);
				debugString += "Read OrthostaticTest from DEVICE and saved to LOCAL. ";
			} catch (Exception e) {
				e.printStackTrace();
				debugString += "Failed to OrthostaticTest from DEVICE -> " + e.getMessage();
				return false;
			}

			return true;
		}

		/**
		 * Fetches the result and then the identifier, blocking on each future, then stores both
		 * and saves the test.
		 */
		private boolean loadFromRemote() {
			try {
				remoteManager.getAsync(
						OrthostaticTest.this.getRemotePath(), new GetListener(otresBytes)).get();
				remoteManager.getAsync(
						OrthostaticTest.this.getIdentifier().getRemotePath(),
						new GetListener(idBytes)).get();

				OrthostaticTest.this.setOtresProto(otresBytes.data);
				OrthostaticTest.this.setIdentifier(idBytes.data);
				OrthostaticTest.this.save();

				debugString += "Read OrthostaticTest from REMOTE and saved to LOCAL. ";
			} catch (Exception e) {
				e.printStackTrace();
				debugString += "Failed to load OrthostaticTest from REMOTE -> " + e.getMessage();
				return false;
			}

			return true;
		}

		private boolean postToRemote(boolean writeId) {
			// Posting is skipped when remote is not available.
			if (isRemoteAvailable == false) {
				return true;
			}

			String postUrl = EntityManager.getCurrentUser().getRemotePath() + "/tests/orthostatic-tests/create";
			try {
				// This must run first: PostListener sets the new remote path from the Location
				// header, and the RR post and ID fetch below build their URLs from that path.
				remoteManager.postAsync(postUrl, otresBytes.data, new PostListener("OrthostaticTestResultProto")).get();
				remoteManager.postAsync(OrthostaticTest.this.getRemotePath() + "/rrsamples", rrBytes.data, new PostListener("RRSamplesProto")).get();
				// Reads back the identifier the remote assigned so it can be stored and, if
				// allowed, sent to the device.
				remoteManager.getAsync(OrthostaticTest.this.identifier.getRemotePath(),
						new GetListener(idBytes)).get();

				debugString += "and post it to REMOTE. Read ID from REMOTE. ";
				OrthostaticTest.this.setIdentifier(idBytes.data);
				OrthostaticTest.this.save();

				 // When an ID is written, the result depends on that device write; otherwise
				 // posting alone returns true.
				 if (deviceAvailable == true && writeId == true) {
					boolean writtenToDevice = deviceManager.writeFileWithRetry(OrthostaticTest.this.identifier.getDevicePath(), idBytes.data);
					debugString += writtenToDevice ? "And wrote ID to DEVICE." : "But FAILED to write ID back to device..";
					return writtenToDevice;
				}
			} catch (Exception e) {
				e.printStackTrace();
				debugString += "Failed to post OrthostaticTest to REMOTE -> " + e.getMessage();
				return false;
			}
			return true;
		}

		private boolean writeToDevice() {
			// Writes only when the result has data and shouldBeWrittenToDevice accepts its start
			// time. Otherwise it returns true, so a skipped write does not fail the sync.
			if( OrthostaticTest.this.otresProto.hasData() && shouldBeWrittenToDevice(
					OrthostaticTest.this.otresProto.getProto().getStartTime()) ) {
				boolean wroteOTRES = false;
				boolean wroteID = false;
				String feedBackStr = "";
				try {
					wroteOTRES = deviceManager.writeFileWithRetry(OrthostaticTest.this.otresProto.getDevicePath(), otresBytes.data);
					// Runs after the result write. If that write throws, this one is skipped and
					// wroteID stays false.
					wroteID = deviceManager.writeFileWithRetry(OrthostaticTest.this.identifier.getDevicePath(), idBytes.data);
				} catch (Exception e) {
					feedBackStr += "(" + e.getMessage() + ")";
					e.printStackTrace();
				}
				debugString += String.format(
						"%s OTRES.BPB and %s ID.BPB to DEVICE %s",
						wroteOTRES ? "Wrote" : "FAILED to write",
						wroteID ? "wrote" : "FAILED to write",
						feedBackStr);

				return wroteOTRES && wroteID;
			}

			return true;
		}

		private boolean deleteFromDevice() {
			try {
				// Removes the test's device directory, built from the date in setDate.
				deviceManager.deleteFileIfExists(OrthostaticTest.this.getDevicePath());
				debugString += "Deleted OrthostaticTest from DEVICE. ";
			} catch (InterruptedException | ExecutionException e) {
				debugString += "Failed to delete OrthostaticTest from DEVICE -> " + e.getMessage();
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		public String getName() {
			return "OrthostaticTestSyncTask";
		}

		/**
		 * Writes the response body into the FileData it was given, so the caller reads the result
		 * from its own buffer after get() returns.
		 */
		private class GetListener extends FlowProtoListener {
			PftpDeviceManager.FileData refToData;

			public GetListener(PftpDeviceManager.FileData refToData) {
				this.refToData = refToData;
			}

			@Override
			public void onResponse(HttpResponse response) {
				try {
					// A null body leaves the earlier buffer contents, such as an empty array, in
					// place.
					if (response.getData() != null) {
						this.refToData.data = response.getData();
					}
					mWebFuture.complete();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					mWebFuture.fail(e);
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logger.error("OrthostaticTestList", "Error response at HTTP GET: " + volleyError.getMessage());
				mWebFuture.fail(volleyError);
			}
		}

		private class PostListener extends FlowProtoListener {
			static final String ORTHOSTATIC_TEST_RESULT_PROTO_TAG = "OrthostaticTestResultProto";
			static final String RR_SAMPLES_PROTO_TAG = "RRSamplesProto";

			private final String protoEntityTag;

			public PostListener(String protoEntityTag) {
				this.protoEntityTag = protoEntityTag;
			}

			@Override
			public void onResponse(HttpResponse response) {
				// Only the result post updates the remote path, which setRemotePath then passes on
				// to the identifier and RR sample paths. The RR post just completes the future.
				if ( ORTHOSTATIC_TEST_RESULT_PROTO_TAG.equals(this.protoEntityTag) ) {
					// Assuming that OTRES entity sends HTTP POST response that has Location header with db path.
					// Use the path as remote path of the object.
					OrthostaticTest.this.setRemotePath(
						response.getHeaders().get("Location"));
				}

				mWebFuture.complete();
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logger.error("OrthostaticTestList", "Error response at HTTP POST: " + volleyError.getMessage());
				Logger.error("OrthostaticTestList", "Exception: " + DateTimeUtils.getStackTraceString(Thread.currentThread()));
				mWebFuture.fail(volleyError);
			}
		}
	}
}
