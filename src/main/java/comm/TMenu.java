/*
 * Wraps a menu message as a transaction: start reads an MMenu from the inherited input stream only
 * while none is set, and the getters then return fields parsed from it. getMenuItems returns null
 * when no menu or item list exists, but the other getters dereference menu directly, so start must
 * run before them.
 */
package comm;

import comm.msg.MMenu;

import java.io.IOException;
import java.util.Enumeration;

public class TMenu extends Transaction {
   public static final byte type = 81;
 
   public static final String what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/TMenu.java,v 1.1 2000/04/14 21:38:25 devuser Exp $";

   public MMenu menu;
   
   
 public TMenu () {
}

 public String getLabel () {
   return menu.menuLabel;
 }

 public String getMenuCommand () {
   return menu.menuCommand;
 }

 public Enumeration getMenuItems () {
    if ((menu == null) || (menu.mnuBlock == null))
    return null;
    return menu.mnuBlock.elements();
 }

 public int getMenuNo () {
   return menu.menuNo;
 }

 public boolean getMenuUse () {
   return menu.menuUse;
 }
 
 public char getShortcut () {
   return menu.menuShortcut;
 }

 public void start () throws IOException {
   if (menu == null) {
      menu = new MMenu();
      menu.read(in);
   }
 }
}
