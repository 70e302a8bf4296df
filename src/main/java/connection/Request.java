package connection;

/** One request made over a connection; handlers get it with the entry it concerns. */
public class Request {
}
