/*
 * A base model that holds the delegate given at construction and an item list, initially empty and
 * untyped, for subclasses.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import app.delegate.ModelDelegate;

public class BaseModel implements Model {
    protected ModelDelegate delegate;
    protected List items = new ArrayList();

    public BaseModel(ModelDelegate delegate) {
        this.delegate = delegate;
    }
}
