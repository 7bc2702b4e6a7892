/*
 * Looks up integer constants by field name in the public nested classes of a given resource class,
 * using reflection. It caches one ResourcesForPath per nested-class name. getIntResources builds a
 * helper on the first use of a path and reuses it after that. getResources always uses the
 * "string" path and passes the found id to Engine.getResString. An unknown path or key surfaces as
 * a RuntimeException.
 */
package com.jalreto.game.lib;

import com.elrinix.Engine;

import java.util.HashMap;

public class Resources {
	/**
	 * Filled lazily by getIntResources; entries are never removed.
	 */
	HashMap<String, ResourcesForPath> resourcesByPath = new HashMap<String, ResourcesForPath>();
	Class<?> resourceClass;
	
	public Resources( Class<?> mResourceClass) {
		resourceClass = mResourceClass;
	}
	
	public int getIntResources(String path, String key){
		ResourcesForPath levRes = resourcesByPath.get(path);
		if (levRes == null){
			levRes = new ResourcesForPath(resourceClass, path);
			resourcesByPath.put(path, levRes);
		}
		return levRes.getIntResources(key);
	}
	
	public String getResources(String key){
		return Engine.getResString(getIntResources("string", key));
	}

	public class ResourcesForPath{
		String path;
		Object stringInst;
		Class<?> stringClass;
		
		public ResourcesForPath(Class<?> resourceClass, String path) {
			Class<?>[] subClasses = resourceClass.getClasses();
			
			this.path = path;
			
			for (Class<?> innerClass : subClasses)
			{
				// Matching is on the end of the binary name, so "string" matches a nested class
				// named Outer$string. If several classes match, the last one in getClasses order
				// wins.
				if (innerClass.getName().endsWith(path))
				    stringClass = innerClass;
			}
			if (stringClass == null)
				throw new RuntimeException("invalid Resource class : subclass "+path+" does not exists");
			
			try {
				// getInt takes a target object, so one instance is created up front and reused for
				// every lookup.
				stringInst = stringClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new RuntimeException("invalid Resource class");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new RuntimeException("invalid Resource class");
			}
		}
		
		public int getIntResources(String key){
			try {
				// Only fields declared directly on the nested class are found; an inherited field
				// raises NoSuchFieldException.
				return stringClass.getDeclaredField(key).getInt(stringInst);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
				throw new RuntimeException("key : "+key+" is not in R."+path);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				throw new RuntimeException("key : "+key+" is not in R."+path);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new RuntimeException("key : "+key+" is not in R."+path);
			}
		}
	}
	
}
