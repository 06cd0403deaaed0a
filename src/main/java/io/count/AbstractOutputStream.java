/*
 * Empty abstract base over OutputStream; subclasses still implement write(int).
 */
package io.count;

import java.io.OutputStream;

public abstract class AbstractOutputStream extends OutputStream {}
