package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A message in the server's wire format: it gives its length on the wire, reads itself from
 * the stream and writes itself back.
 */
public abstract class Message
{
    public abstract int length ();

    public abstract void read (DataInputStream in)
	throws IOException;

    public abstract void write (DataOutputStream out)
	throws IOException;
}
