/*
 * Wraps ActiveAndroid queries and model calls for Myfriend rows: lookup by id, saving, listing all
 * or only active rows, and deletion. Each method builds a fresh query, so instances hold no state.
 */
package com.valtetor.usb.mouse.settings.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager {

	public Myfriend findMyFriend(long id) 
	{

		return new Select().from(Myfriend.class).where("id = ?", id).executeSingle();

	}
	
	public Long saveMyFriend(Myfriend anyFriend) 
	{
		return anyFriend.save();
	}
	
	public List<Myfriend> findAllFriends() 
	{

		return new Select().all().from(Myfriend.class).execute();
	}

    public List<Myfriend> findAllActiveFriends()
    {

        return new Select().all().from(Myfriend.class).where("active=?", true).execute();
    }
	
	public void deleteMyFriend(Myfriend currentFriend) {
		currentFriend.delete();
	}
}
