package comm;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class Transaction {
   // The server's stream, set by the caller before start().
   public DataInputStream in;

 public abstract void start () throws IOException;
}
