/*
 * Empty molecule type; ImageExport.convert ignores its content.
 */
package beldetia.struc;

public class Molecule {
}
