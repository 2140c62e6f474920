/*
 * Defines the Myfriend record that ActiveAndroid keeps in the myfriends table, with first name,
 * last name and an active flag as columns. The three private string fields have no Column
 * annotation, so the ORM does not store them.
 */
package com.valtetor.usb.mouse.settings.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * Contact class managed by ActiveAndroid database
 */
@Table(name = "myfriends")
public class Myfriend extends Model implements Serializable
{
	private static final long serialVersionUID = 1204296843628130344L;
	// Column Firstname
	@Column(name = "firstname")
	public String firstname;
	
	// Column Lastname
	@Column(name = "lastname")
	public String lastname;
	
	/**
	 * Marks a favourite; the list adapter flips this flag and saves the row.
	 */
	@Column(name = "active")
	public boolean active;

    private String violence;
    private String bomb;
    private String kill;

	public Myfriend () {
		super();
	}
	
	/**
	 * A missing part shows as the text "null", so firstname "A" with lastname null gives "A null".
	 */
	public String fullName () {
		return firstname + " " + lastname ;
	}
	
	public Myfriend (String firstname ,String lastname , boolean active )
	{
		this.firstname = firstname;
		this.lastname = lastname;
		this.active = active;
	}

    public String getViolence() {
        return violence;
    }

    public void setViolence(String violence) {
        this.violence = violence;
    }

    public String getBomb() {
        return bomb;
    }

    public void setBomb(String bomb) {
        this.bomb = bomb;
    }

    public String getKill() {
        return kill;
    }

    public void setKill(String kill) {
        this.kill = kill;
    }
}
