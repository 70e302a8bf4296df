package sqlite;

/**
 * A SQL statement with its arguments: getSql gives the text and bind puts the arguments into a
 * compiled statement.
 */
public interface Query {
    String getSql();

    void bind(BindableStatement statement);
}
