/*
 * Contract for a builder that takes country and pre-execute options fluently and then produces
 * bytes for a location id.
 */
package unnamed;

public interface EncodingBuilder
{
	byte[] toBytes(int locationId, boolean isSecure);
	
	EncodingBuilder setCountry(CountryOption country);
	EncodingBuilder setPreExecute(PreExecuteOption preExecute);
	int getCount();
	String getName();
}
