/*
 * Abstract base that adds a fixed display name to a BaseEntity and passes its confirmation flag up
 * to it.
 */
package app.model.workout;

import app.base.BaseEntity;

public abstract class NamedEntity extends BaseEntity {

    private String name;

    public NamedEntity(boolean isConfirmed, String name){
        super(isConfirmed);
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
