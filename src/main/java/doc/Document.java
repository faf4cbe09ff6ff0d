package doc;

import java.awt.Dimension;

public class Document
{
    // The screen size in character cells: width the columns, height the rows. A caller may
    // replace it.
    static public Dimension siz = new Dimension (80, 25);
}
