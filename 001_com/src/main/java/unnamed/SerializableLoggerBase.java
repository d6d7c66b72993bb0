/*
 * Abstract base for serializable loggers. readResolve replaces every deserialized instance with
 * the logger that LoggerFactory returns for the stored name.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SerializableLoggerBase implements Serializable, Logger {

    private static final long serialVersionUID = 7535258609338176893L;

    protected String name;

    @Override
    public String getName() {
        return name;
    }

    protected Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(this.getName());
    }

}
