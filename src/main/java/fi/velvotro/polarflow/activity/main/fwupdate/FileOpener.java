/*
 * Declares the file lookup and the stream opening and wrapping steps as one interface, so
 * firmware-update code reaches java.io and java.util.zip through an implementation that can be
 * replaced.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Facade for Java IO file and stream operations.
 */
interface FileOpener {
    File resolveFile(String path);

    File resolveFileInDirectory(String firmwareDir, String name);

    BufferedInputStream wrapBuffered(InputStream stream);

    FileInputStream openInputStream(String path) throws FileNotFoundException;

    FileOutputStream openOutputStream(String path) throws FileNotFoundException;

    /**
     * Takes an already resolved File, where openOutputStream takes a path string.
     */
    FileOutputStream openFileOutputStream(File file) throws FileNotFoundException;

    ZipInputStream wrapZip(InputStream stream);
}
