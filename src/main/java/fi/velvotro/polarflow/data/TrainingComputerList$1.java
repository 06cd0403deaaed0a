/*
 * Declares an empty package-private class with no fields or methods.
 */
package fi.velvotro.polarflow.data;

class TrainingComputerList$1 {
}
