/*
 * Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no registry here serves:
 * own code written from this app's callers, with only the members the app calls.
 */
package it.neokree.materialtabs;

/** Told when a tab of a MaterialTabHost becomes selected, is tapped again, or loses the selection. */
public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
