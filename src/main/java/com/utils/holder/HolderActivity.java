/*
 * On setContentView, reflection over the subclass's own declared fields and methods assigns
 * findViewById(id) to each @Holder field and turns each @OnClick method into a click listener.
 * Superclass members are not scanned.
 */
package com.utils.holder;

import android.app.Activity;
import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HolderActivity extends Activity{

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		try {
			for (final Field f : getClass().getDeclaredFields()){
				for (Annotation a : f.getAnnotations()){
					if (a.annotationType().getName().equals(Holder.class.getName())){
						f.setAccessible(true);
						f.set(HolderActivity.this, findViewById(((Holder)a).id()));
					}				
				}
			}
			for (final Method m : getClass().getDeclaredMethods()){
				for (final Annotation a : m.getAnnotations()){
					if (a.annotationType().getName().equals(OnClick.class.getName())){
						m.setAccessible(true);
						// If the id has no view, the call throws and the outer catch stops all
						// remaining bindings.
						findViewById(((OnClick)a).id()).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try {
									// Invoked with no arguments, so @OnClick methods must take no
									// parameters.
									m.invoke(HolderActivity.this, null);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					}				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
