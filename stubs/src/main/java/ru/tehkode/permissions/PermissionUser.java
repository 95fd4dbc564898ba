// Stand-in for a PermissionsEx user.
package ru.tehkode.permissions;

import java.util.List;

public class PermissionUser{
	List<String> groups;
	/**
	 * This stub's groups are fixed at construction, unlike PermissionsEx, which loads them from
	 * its backend.
	 */
	public PermissionUser(List<String> groups){
		this.groups = groups;
	}
	public List<String> getParentIdentifiers(){
		return groups;
	}
}
