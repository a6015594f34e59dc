/*
 * Builds AndEngine entity modifiers for the game's animations: moves, shakes, rotations, scalings
 * and fades, each wrapped in a LoopEntityModifier that unregisters itself from its entity once
 * finished. Most builders pass a loop count of 1, so the effect plays once; rotar, the
 * three-argument scale and fadeInOut omit the count and repeat indefinitely. Several variants
 * attach a listener that acts when the modifier ends: it detaches the carrying entity through
 * dettachSafe, removes a paginator item, or toggles visibility. Callers therefore register the
 * result on the entity that should disappear.
 */
package com.telsara.song.helper;

import com.edu.JuegoActivity;
import com.telsara.song.Juego;
import com.telsara.song.gui.paginador.ItemPaginador;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialIn;

public class ModHelper {

	/**
	 * Modificador de escalado de entrada
	 */
	public static LoopEntityModifier scalaIn() {
		// Scales from 1.5 down to normal size over 0.5 s, once; the sequence holds a single step.
		SequenceEntityModifier m = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1.5f, 1));
		LoopEntityModifier r = new LoopEntityModifier ( m,1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}

	/**
	 * Modificador de incorrecto
	 */
	public static LoopEntityModifier incorrecto(float posX) {
		SequenceEntityModifier m = new SequenceEntityModifier(
				new MoveXModifier(0.1f, posX, posX+10), new MoveXModifier(0.1f, posX+10, posX-10),new MoveXModifier(0.1f, posX-10, posX+10),new MoveXModifier(0.1f, posX+10, posX-10),new MoveXModifier(0.1f, posX-10, posX));
		LoopEntityModifier r = new LoopEntityModifier ( m,1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Quick 0.1 s horizontal move played once; the parallel wrapper holds just this one modifier.
	 */
	public static LoopEntityModifier moverX(float posX_ini, float posX) {
		ParallelEntityModifier m = new ParallelEntityModifier(new MoveXModifier(0.1f, posX_ini, posX));
		LoopEntityModifier r = new LoopEntityModifier(m,1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Vertical counterpart of moverX, with the same 0.1 s duration.
	 */
	public static LoopEntityModifier moverY(float posY_ini, float posY) {
			ParallelEntityModifier m = new ParallelEntityModifier(new MoveYModifier(0.1f, posY_ini, posY));
			LoopEntityModifier r = new LoopEntityModifier(m,1);
			r.setAutoUnregisterWhenFinished(true);
			return r;
	}

	/**
	 * Moves on both axes and scales at the same time, all three over 0.5 s, once.
	 */
	public static LoopEntityModifier moverA(float posX_ini, float posX_final, float posY_ini, float posY_final, float escala_i, float escala_fi) {
		ParallelEntityModifier m = new ParallelEntityModifier(
				new MoveXModifier(0.5f, posX_ini, posX_final), new MoveYModifier(0.5f, posY_ini, posY_final),new ScaleModifier(0.5f, escala_i,escala_fi));
		LoopEntityModifier r = new LoopEntityModifier(m,1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Same animation as the overload above; onEnd goes to the loop, so it is notified when the
	 * single iteration ends.
	 */
	public static LoopEntityModifier moverA(float posX_ini, float posX_final, float posY_ini, float posY_final, float escala_i, float escala_fi, IEntityModifierListener onEnd) {
		ParallelEntityModifier m = new ParallelEntityModifier(
				new MoveXModifier(0.5f, posX_ini, posX_final), new MoveYModifier(0.5f, posY_ini, posY_final),new ScaleModifier(0.5f, escala_i,escala_fi));
		LoopEntityModifier r = new LoopEntityModifier(m,1, onEnd);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Wobble around rot_ini that repeats, since no loop count is given: with rot_ini 0 and rot 5
	 * it turns 0 → -5 in 0.2 s, -5 → 5 in 0.4 s and 5 → 0 in 0.2 s, 0.8 s per cycle.
	 */
	public static LoopEntityModifier rotar(float rot_ini, float rot) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.2f, rot_ini, rot_ini-rot),new RotationModifier(0.4f, rot_ini-rot, rot_ini+rot), new RotationModifier(0.2f, rot_ini+rot,rot_ini)));
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Full 0 → 360 degree turn every duracion seconds, repeated indefinitely, so the entity spins
	 * until the modifier is removed.
	 */
	public static LoopEntityModifier rotar(float duracion) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(duracion, 0, 360)));
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Brings the rotation from rot_ini back to 0 in 0.1 s, once.
	 */
	public static LoopEntityModifier resetRotar(float rot_ini) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.1f, rot_ini, 0)),1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}

	/**
	 * Fades from transparent to opaque over 0.5 s, once.
	 */
	public static LoopEntityModifier alphaIn() {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f,0,1)),1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	public static LoopEntityModifier alphaIn(float duration) {
	LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(duration,0,1)),1);
	r.setAutoUnregisterWhenFinished(true);
	return r;
	}
	
	/**
	 * Fades from opaque to transparent over 0.5 s, once.
	 */
	public static LoopEntityModifier alphaOut() {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1,0)),1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	public static LoopEntityModifier alphaOut(float duration) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(duration,1,0)),1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}

	/**
	 * Fades out over 0.5 s, then detaches the entity carrying the modifier through j and removes i
	 * from items; the detached entity is pItem, not one taken from i.
	 */
	public static LoopEntityModifier alphaOutDettach(final JuegoActivity j, final List<ItemPaginador> items, final ItemPaginador i) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1,0)),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					j.dettachSafe(pItem);
					items.remove(i);
				}
		});
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Uses a default length of 0.5 s, so the fade-out part lasts 0.3 s.
	 */
	public static LoopEntityModifier alphaInOutDettach(
			final JuegoActivity j) {
		return alphaInOutDettach(j, 0.5f);
	}
	
	/**
	 * Total length is duration: a 0.2 s fade-in, then an exponentially eased fade-out for the
	 * rest, so duration 0.5 gives 0.3 s out; afterwards the entity is detached through j.
	 */
	public static LoopEntityModifier alphaInOutDettach(
			final JuegoActivity j,float duration) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.2f, 0,1), new AlphaModifier(duration-0.2f, 1,0,EaseExponentialIn.getInstance())),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					j.dettachSafe(pItem);
				}
			});
	r.setAutoUnregisterWhenFinished(true);
	return r;
	}
	
	/**
	 * Defaults to a 1 s fade, twice the 0.5 s of the list-based variant.
	 */
	public static LoopEntityModifier alphaOutDettach(final JuegoActivity j) {
		return alphaOutDettach(j, 1f);
	}
	
	/**
	 * Fades out over duration seconds, then detaches the carrying entity through j.
	 */
	public static LoopEntityModifier alphaOutDettach(final JuegoActivity j, float duration) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier( new AlphaModifier(duration, 1,0)),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					j.dettachSafe(pItem);
				}
			});
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}	

	public static LoopEntityModifier alphaOut(final IEntity e, float duration) {
		// Fades out over duration seconds, then hides e. e need not be the entity that carries the
		// modifier.
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(duration, 1,0)),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					e.setVisible(false);
				}
			});
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}	
	
	public static LoopEntityModifier alphaIn(final IEntity e, float duration) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(duration, 0,1)),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// Makes e visible when the fade starts, so an entity hidden by alphaOut(e,
						// …) reappears while fading in from transparent.
						e.setVisible(true);
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			});
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Scales once from escala_i to escala_fi in a fixed 0.2 s.
	 */
	public static LoopEntityModifier scale(float escala_i, float escala_fi) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, escala_i, escala_fi)),1);
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Pulses out and back, each leg lasting duration, and repeats because no loop count is given:
	 * duration 0.3 with 1 → 1.2 gives a 0.6 s cycle.
	 */
	public static LoopEntityModifier scale(float duration, float escala_i, float escala_fi) {
		LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration, escala_i, escala_fi), new ScaleModifier(duration, escala_fi, escala_i)));
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
	/**
	 * Tooltip that fades in for 0.2 s and out for duration-0.2 s while it moves from posY_ini to
	 * posY over the whole duration; then the Juego passed in detaches the entity.
	 */
	public static LoopEntityModifier toolTipArriba(final Juego c, float posY_ini, float posY,  float duration) {
		LoopEntityModifier r = new LoopEntityModifier(new ParallelEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.2f, 0,1), new AlphaModifier(duration-0.2f, 1,0)), new MoveYModifier(duration, posY_ini, posY)),1,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					c.dettachSafe(pItem);
				}
			});
		r.setAutoUnregisterWhenFinished(true);
		return r;
	}
	
/**
 * Fades in, then out, repeated indefinitely since no loop count is given; each cycle takes
 * duration_in + duration_out.
 */
public static LoopEntityModifier fadeInOut(float duration_in, float duration_out) {
	LoopEntityModifier r = new LoopEntityModifier(new SequenceEntityModifier(new FadeInModifier(duration_in), new FadeOutModifier(duration_out)));
	r.setAutoUnregisterWhenFinished(true);
	return r;
	}
}
