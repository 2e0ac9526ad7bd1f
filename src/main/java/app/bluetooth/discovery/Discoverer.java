/*
 * Base for discoverers, whose subclasses implement start, stop, getStatus and getSupportedTypes
 * and call the raise and changeStage methods to report events. Each event method only logs when
 * owner is null. Otherwise owner is cast to DeviceManager, and the event goes to every factory
 * registered under a class the discovery is an instance of, or to every manager listener for stage
 * changes.
 */
package app.bluetooth.discovery;

import app.device.DeviceManager;
import bluetooth.implementation.ImplementationFactory;
import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class Discoverer
{
	public interface Listener
	{
	}

	public Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Must be a DeviceManager when set, since the event methods cast it and would throw
	 * ClassCastException otherwise.
	 */
	public Listener owner;
	public DiscoveryState state = DiscoveryState.STOPPED;

	/**
	 * Loss maps to unregisterFeature. A factory registered under a superclass key such as
	 * Discovery also matches a subclass instance.
	 */
	public void raiseLost(Discovery discovery)
	{
		logger.verbose("%s: Raising discovery lost: %s", getClass().getSimpleName(), discovery);

		if (owner != null)
		{
			DeviceManager manager = (DeviceManager)owner;
			manager.log.debug("Discoverer (%s) lost discovery: %s", this, discovery);

			for (Map.Entry<Class<? extends Discovery>, List<ImplementationFactory>> entry : manager.factoriesByType.entrySet())
			{
				if (entry.getKey().isInstance(discovery))
				{
					for (ImplementationFactory factory : entry.getValue())
					{
						factory.unregisterFeature(discovery);
					}
				}
			}
		}
	}

	/**
	 * A new discovery goes only to isFeatureSupported on each matching factory. registerFeature is
	 * called from raiseUpdated.
	 */
	public void raiseMade(Discovery discovery)
	{
		logger.verbose("%s: Raising discovery made: %s", getClass().getSimpleName(), discovery);

		if (owner != null)
		{
			DeviceManager manager = (DeviceManager)owner;
			manager.log.debug("Discoverer (%s) made discovery: %s", this, discovery);

			for (Map.Entry<Class<? extends Discovery>, List<ImplementationFactory>> entry : manager.factoriesByType.entrySet())
			{
				if (entry.getKey().isInstance(discovery))
				{
					for (ImplementationFactory factory : entry.getValue())
					{
						factory.isFeatureSupported(discovery);
					}
				}
			}
		}
	}

	public void raiseUpdated(Discovery discovery)
	{
		logger.verbose("%s: Raising discovery updated: %s", getClass().getSimpleName(), discovery);

		if (owner != null)
		{
			DeviceManager manager = (DeviceManager)owner;
			manager.log.verbose("Discoverer (%s) updated discovery: %s", this, discovery);

			for (Map.Entry<Class<? extends Discovery>, List<ImplementationFactory>> entry : manager.factoriesByType.entrySet())
			{
				if (entry.getKey().isInstance(discovery))
				{
					for (ImplementationFactory factory : entry.getValue())
					{
						factory.registerFeature(discovery);
					}
				}
			}
		}
	}

	public void changeStage(DiscoveryState newState)
	{
		logger.debug("%s: Raising stage change (old: %s, new: %s)", getClass().getSimpleName(), this.state, newState);
		logger.verbose("%s: Raising stage change (old: %s, new: %s)", getClass().getSimpleName(), this.state, newState);
		// The state is stored before listeners run, so a listener reading this discoverer sees the
		// new stage.
		this.state = newState;

		if (this.owner != null)
		{
			DeviceManager manager = (DeviceManager) this.owner;
			manager.log.debug("Discoverer (%s) changed state: %s", this, newState);

			// Copying the list lets a listener add or remove listeners during its callback without
			// disturbing this loop.
			List<DeviceManager.DeviceManagerListener> listeners = new ArrayList<>(manager.listeners);
			for (DeviceManager.DeviceManagerListener listener : listeners)
			{
				listener.onDiscovererStateChanged(manager, this);
			}
		}
	}

	@Override
	public String toString()
	{
		return String.format(Locale.getDefault(),"%s supporting: %s",
			this.getClass().getSimpleName(),
			this.getSupportedTypes());
	}

	public abstract BleError getStatus();

	public abstract List<Class<? extends Discovery>> getSupportedTypes();

	public abstract void start();

	public abstract void stop();

}
