/*
 * Checked exception declared by the molecule export methods; it carries no extra state.
 */
package beldetia.marvin.io;

public class MolExportException extends Exception {
}
