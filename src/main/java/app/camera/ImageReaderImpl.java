/*
 * Reuses the fields holder, appState and active with a different meaning for each constructor, so
 * an instance supports only the methods of its own role. The ImageReader constructor keeps the
 * reader in holder and a lock in appState, and the reader methods delegate under that lock. The
 * no-argument constructor gives the same lock but leaves holder null until enqueue fills it with
 * an ArrayDeque. The characteristics constructor stores a zoom Range or a RangeProfilesHolder, and
 * the descriptor constructor stores two CallableDescriptors. For dynamic ranges, findMatch walks
 * candidates and tests each with isCompatible and canMatch, while applyConstraints narrows the
 * caller's constraint set.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.text.TextUtils;
import android.util.Range;
import android.view.Surface;

import actions.ActionTarget;
import actions.QueuedAction;
import app.core2.Checks;
import app.http.client.TaggedWrapper;
import camera2.ZoomBackend;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener;
import androidx.camera.core.impl.ImageReaderProxy;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;
import compat.CharacteristicsImpl;
import compat.CharacteristicsWrapper;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import androidx.camera.core.DynamicRange;
import rangecompat.ProfileSource;
import ranges.RangeProfilesHolder;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;
import resolve.PairMatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import utils.MainHandler;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

// One class serving several roles chosen by constructor: an ImageReader wrapper, a zoom ratio range,
// a type parameter matcher, a queue of pending actions and dynamic range resolution helpers.
public final class ImageReaderImpl
		implements ImageReaderProxy,
		KotlinTypeChecker.TypeConstructorEquality,
		ZoomBackend {
	/**
	 * Role object, cast without checks by each method: an ImageReader, an ArrayDeque of
	 * QueuedAction, a CharacteristicsWrapper or the first CallableDescriptor, depending on the
	 * constructor used.
	 */
	public Object holder;
	/**
	 * A lock object, a zoom Range, a RangeProfilesHolder or the second CallableDescriptor; it is
	 * final, so the role is fixed at construction.
	 */
	public final Object appState;
	/**
	 * Role flag: the queue's draining marker, the reader's listener state, a capability found in
	 * the characteristics, or the flag passed on to the type parameter comparison.
	 */
	public boolean active;

	public ImageReaderImpl() {
		this.appState = new Object();
	}

	@Override
	public Surface getSurface() {
		synchronized ( this.appState ) {
			return ( (ImageReader) this.holder ).getSurface();
		}
	}

	/**
	 * Creates the deque lazily on first use; taking the same lock as drain keeps additions
	 * consistent with its polling.
	 */
	public void enqueue( QueuedAction action ) {
		synchronized ( appState ) {
			if ( (ArrayDeque) holder == null ) {
				holder = new ArrayDeque();
			}
			( (ArrayDeque) holder ).add( action );
		}
	}

	@Override
	public void resetZoom() {
	}

	// Runs queued actions until the queue is empty; only one caller drains at a time.
	public void drain( ActionTarget target ) {
		synchronized ( appState ) {
			// Returns at once when nothing was ever queued or another thread is draining; items
			// added before that thread sees an empty queue are run by that thread.
			if ( (ArrayDeque) holder == null || active ) return;
			active = true;
		}
		QueuedAction item;
		while ( true ) {
			synchronized ( appState ) {
				item = (QueuedAction) ( (ArrayDeque) holder ).poll();
				if ( item == null ) {
					// Clearing the flag in the same locked block as the empty poll lets the next
					// drain call start afresh.
					active = false;
					break;
				}
			}
			// Runs outside the lock, so an action may call enqueue; whatever it adds is polled in
			// a later pass of this loop.
			item.apply( target );
		}
	}

	/**
	 * Both descriptors come from the descriptor constructor. Equal constructors match at once. Two
	 * type parameters go to areTypeParametersEquivalent with active and a PairMatcher over the two
	 * descriptors. Any other pair is unequal.
	 */
	@Override
	public boolean equals( TypeConstructor first, TypeConstructor second ) {
		CallableDescriptor left = (CallableDescriptor) this.holder;
		CallableDescriptor right = (CallableDescriptor) this.appState;
		Intrinsics.checkNotNullParameter( left, "$a" );
		Intrinsics.checkNotNullParameter( right, "$b" );
		Intrinsics.checkNotNullParameter( first, "c1" );
		Intrinsics.checkNotNullParameter( second, "c2" );
		if ( first.equals( second ) ) {
			return true;
		}
		ClassifierDescriptor firstDescriptor = first.getDeclarationDescriptor();
		ClassifierDescriptor secondDescriptor = second.getDeclarationDescriptor();
		if ( firstDescriptor instanceof TypeParameterDescriptor && secondDescriptor instanceof TypeParameterDescriptor ) {
			PairMatcher matcher = new PairMatcher( left, right );
			return DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent( (TypeParameterDescriptor) firstDescriptor, (TypeParameterDescriptor) secondDescriptor, active, matcher );
		}
		return false;
	}

	/**
	 * Requires a fully specified candidate. A requested encoding of 2 rejects a candidate with
	 * encoding 1. A requested encoding of 0 or 2 accepts any other candidate encoding, and any
	 * other requested encoding needs an exact match. A requested bit depth of 0 accepts any depth.
	 * For example, requested (3, 10) matches candidate (3, 10) but not (3, 8), while requested (3,
	 * 0) matches both.
	 */
	public static boolean canMatch( DynamicRange requested, DynamicRange candidate ) {
		Checks.checkState( "Fully specified range is not actually fully specified.", candidate.isFullySpecified() );
		int n = candidate.getEncoding();
		if ( requested.getEncoding() == 2 && n == 1 ) {
			return false;
		}
		if ( requested.getEncoding() != 2 && requested.getEncoding() != 0 && requested.getEncoding() != n ) {
			return false;
		}
		int n2 = requested.getBitDepth();
		return ( 0 == n2 || candidate.getBitDepth() == n2 );
	}

	/**
	 * Membership in the constraint set is checked first and logged on failure, so canMatch only
	 * sees permitted candidates.
	 */
	public static boolean isCompatible( DynamicRange requested, DynamicRange candidate, HashSet constraints ) {
		if ( !constraints.contains( candidate ) ) {
			CameraLog.debug( "DynamicRangeResolver", "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + requested + "\nCandidate dynamic range:\n  " + candidate );
			return false;
		}
		return canMatch( requested, candidate );
	}

	/**
	 * Valid only in the zoom role, where appState is the zoom ratio Range; the upper bound is
	 * unboxed from Float.
	 */
	@Override
	public float getMaxZoom() {
		return (Float) ( (Range) appState ).getUpper();
	}

	@Override
	public void setOnImageAvailableListener( OnImageAvailableListener listener, Executor executor ) {
		// Registering a listener sets active to false; clearOnImageAvailableListener sets it back
		// to true.
		synchronized ( appState ) {
			this.active = false;
			// The adapter gets this instance, the executor and the listener; the reader invokes it
			// on the handler from MainHandler.get().
			ReaderListenerAdapter wrapper = new ReaderListenerAdapter( this, executor, listener );
			( (ImageReader) this.holder ).setOnImageAvailableListener( wrapper, MainHandler.get() );
			return;
		}
	}

	@Override
	public int getWidth() {
		synchronized ( this.appState ) {
			return ( (ImageReader) this.holder ).getWidth();
		}
	}

	@Override
	public float getMinZoom() {
		// Lower bound of the same Range that getMaxZoom reads.
		return (Float) ( (Range) appState ).getLower();
	}

	/**
	 * Acquires the next image; a RuntimeException saying "ImageReaderContext is not initialized" yields null.
	 */
	@Override
	public ImageProxy acquireNextImage() {
		Image image;
		synchronized ( appState ) {
			image = null;
			try {
				image = ( (ImageReader) this.holder ).acquireNextImage();
			} catch ( RuntimeException e ) {
				String message = e.getMessage();
				// Only this exact message is swallowed, leaving image null; a different message or
				// a null one rethrows the exception.
				if ( !"ImageReaderContext is not initialized".equals( message ) ) {
					throw e;
				}
			}
			// The Image is wrapped in WrappedMediaImage; null means the reader gave no image.
			return image != null ? new WrappedMediaImage( image ) : null;
		}
	}

	/**
	 * Acquires the latest image; a RuntimeException saying "ImageReaderContext is not initialized" yields null.
	 */
	@Override
	public ImageProxy acquireLatestImage() {
		Image image;
		synchronized ( appState ) {
			image = null;
			try {
				image = ( (ImageReader) this.holder ).acquireLatestImage();
			} catch ( RuntimeException e ) {
				String message = e.getMessage();
				if ( !"ImageReaderContext is not initialized".equals( message ) ) {
					throw e;
				}
			}
			return image != null ? new WrappedMediaImage( image ) : null;
		}
	}

	@Override
	public int getHeight() {
		synchronized ( this.appState ) {
			return ( (ImageReader) this.holder ).getHeight();
		}
	}

	@Override
	public int getImageFormat() {
		synchronized ( this.appState ) {
			return ( (ImageReader) this.holder ).getImageFormat();
		}
	}

	@Override
	public void close() {
		// Closing under the lock keeps it from overlapping another method of this wrapper that is
		// using the reader.
		synchronized ( this.appState ) {
			( (ImageReader) this.holder ).close();
			return;
		}
	}

	@Override
	public void clearOnImageAvailableListener() {
		synchronized ( this.appState ) {
			// A null listener and handler detach the adapter installed by
			// setOnImageAvailableListener.
			this.active = true;
			( (ImageReader) this.holder ).setOnImageAvailableListener( null, null );
			return;
		}
	}

	@Override
	public int getMaxImages() {
		synchronized ( this.appState ) {
			return ( (ImageReader) this.holder ).getMaxImages();
		}
	}

	@Override
	public Rect getCropSensorRegion() {
		// holder must be the CharacteristicsWrapper. getClass throws NullPointerException when the
		// active array size is missing, so this never returns null.
		Rect rect = (Rect) ( (CharacteristicsWrapper) this.holder ).get( CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE );
		rect.getClass();
		return rect;
	}

	@Override
	public void addRequestOption( TaggedWrapper builder ) {
		// The zoom ratio is always reset to 1.0. Override value 1 is added only on API 34 and
		// later when active is set, which the zoom constructor does when the advertised overrides
		// include 1.
		builder.setRequestParameter( CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f );
		if ( Build.VERSION.SDK_INT >= 34 && active ) {
			builder.setRequestParameter( CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1 );
		}
	}

	@Override
	public void onCaptureResult( TotalCaptureResult result ) {
	}

	public ImageReaderImpl( CharacteristicsWrapper characteristics, int n ) {
		// An n of 4 builds the dynamic range role; any other value builds the zoom role.
		switch ( n ) {
		case 4: {
			this.holder = characteristics;
			this.appState = RangeProfilesHolder.fromCharacteristics( characteristics );
			int[] capabilities = (int[]) characteristics.get( CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES );
			boolean bl = false;
			if ( capabilities != null ) {
				for ( int capability : capabilities ) {
					// A capability of 18 anywhere in the array sets active; a missing array leaves
					// it false.
					if ( capability == 18 ) {
						bl = true;
						break;
					}
				}
			}
			this.active = bl;
			break;
		}
		default: {
			this.active = false;
			this.holder = characteristics;
			// This Range is what getMinZoom and getMaxZoom return.
			this.appState = (Range) characteristics.get( CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE );
			// The settings override list is read only on API 34 and later, straight from the
			// underlying CameraCharacteristics.
			if ( Build.VERSION.SDK_INT >= 34 ) {
				CharacteristicsImpl set = characteristics.impl;
				CameraCharacteristics.Key overrides = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
				int[] nArray = (int[]) ( (CameraCharacteristics) set.characteristics ).get( overrides );
				if ( nArray != null ) {
					int n2 = nArray.length;
					for ( int i = 0; i < n2; ++i ) {
						if ( nArray[i] != 1 ) continue;
						this.active = true;
						break;
					}
				}
			}
		}
		}
	}

	/**
	 * A requested encoding of 1 returns null at once. Otherwise candidates are tried in insertion
	 * order, and the first one whose encoding is not 1 and that passes isCompatible wins; null if
	 * none does. Each candidate goes through Checks for null and full specification first.
	 */
	public static DynamicRange findMatch( DynamicRange dynamicRange, LinkedHashSet
			linkedHashSet, HashSet hasSet ) {
		if ( dynamicRange.getEncoding() == 1 ) {
			return null;
		}
		Iterator iterator = linkedHashSet.iterator();
		while ( iterator.hasNext() ) {
			DynamicRange candidate = (DynamicRange) iterator.next();
			Checks.checkNotNull( candidate, "Fully specified DynamicRange cannot be null." );
			int n = candidate.getEncoding();
			Checks.checkState( "Fully specified DynamicRange must have fully defined encoding.", candidate.isFullySpecified() );
			if ( n == 1 || !isCompatible( dynamicRange, candidate, hasSet ) ) continue;
			return candidate;
		}
		return null;
	}

	/**
	 * Precondition: the constraint set is not empty. A range with no constraints of its own leaves
	 * the set unchanged. Otherwise the set is intersected in place, so {A, B} with {B, C} leaves
	 * {B}. An empty result throws, and the copy taken beforehand lists the old set, because the
	 * caller's set is already empty by then.
	 */
	public static void applyConstraints( HashSet hasSet, DynamicRange range, RangeProfilesHolder profilesHolder ) {
		Checks.checkState( "Cannot update already-empty constraints.", !hasSet.isEmpty() );
		Set set = ( (ProfileSource) profilesHolder.profiles ).getConstraints( range );
		if ( set.isEmpty() ) {
			return;
		}
		HashSet previous = new HashSet( hasSet );
		hasSet.retainAll( set );
		if ( !hasSet.isEmpty() ) {
			return;
		}
		throw new IllegalArgumentException( "Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  " + String.valueOf( range ) + "\nConstraints:\n  " + TextUtils.join( (CharSequence) "\n  ", set ) + "\nExisting constraints:\n  " + TextUtils.join( (CharSequence) "\n  ", (Iterable) previous ) );
	}

	/**
	 * Descriptor role: first and second become the pair compared in equals, and bl is the flag
	 * handed to areTypeParametersEquivalent.
	 */
	public ImageReaderImpl( CallableDescriptor first, CallableDescriptor second, boolean bl ) {
		this.active = bl;
		this.holder = first;
		this.appState = second;
	}

	/**
	 * Reader role: a fresh lock guards every reader call, and active starts true until a listener
	 * is set.
	 */
	public ImageReaderImpl( ImageReader imageReader ) {
		this.appState = new Object();
		this.active = true;
		this.holder = imageReader;
	}
}
