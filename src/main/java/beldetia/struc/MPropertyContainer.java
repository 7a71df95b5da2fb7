/*
 * Empty property container passed to ImageExport.open, which ignores it.
 */
package beldetia.struc;

public class MPropertyContainer {
}
