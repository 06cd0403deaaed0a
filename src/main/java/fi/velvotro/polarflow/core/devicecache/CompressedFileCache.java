/*
 * Reports compressed filesystem support for the cache and reads a file's compressed bytes by path.
 */
package fi.velvotro.polarflow.core.devicecache;

import fi.velvotro.polarflow.models.devicecache.CompressedFilesystemSupport;

public interface CompressedFileCache {
  CompressedFilesystemSupport getCompressedFilesystemSupport();

  boolean isCompressionSupported();

  byte[] readCompressedFile(String path);
}
