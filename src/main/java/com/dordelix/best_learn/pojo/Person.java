/*
 * Extends Entity with an int icon and passes the id and name straight to Entity's constructor.
 */
package com.dordelix.best_learn.pojo;

/**
 * 人的实体
 * 
 */
public class Person extends Entity {

    public Person(int id, String name) {
		super(id, name);
	}

	private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
