/*
 * Stand-in backend (see Backend.kt): services endpoints. Stands in for the app's own backend (areas, service
 * banners, cars and car bookings, home-service types, providers and bookings, food categories, menus and
 * orders, with their reports), and for Google's Places autocomplete and Directions web services, which can't
 * be had: both are answered from the seed places below, the distance computed from their coordinates
 * (haversine). Catalogues are small seed data here.
 */
package backend

import java.text.SimpleDateFormat

private class AreaSeed(val id: String, val name: String, val state: String)

private class ServiceBannerSeed(val id: String, val name: String, val servtype: String)

private class CarSeed(val id: String, val areaId: String, val carName: String, val seater: Int, val agency: String,
                      val mobile: String, val shortDesc: String, val longDesc: String, val charge: Int, val perKm: Int,
                      val minimumFare: Int)

private class ServiceTypeSeed(val id: String, val name: String)

private class ProviderSeed(val id: String, val areaId: String, val typeId: String, val name: String, val mobile: String,
                           val shortDesc: String, val charge: Int, val basePrice: Int)

private class FoodCategorySeed(val id: String, val name: String)

private class FoodItemSeed(val id: String, val areaId: String, val categoryId: String, val name: String, val price: Int,
                           val shortDesc: String, val restaurant: String)

private class PlaceSeed(val id: String, val name: String, val address: String, val lat: Double, val lng: Double) {
    val description get() = "$name, $address"
}

class CarBookingRec(val id: Int, val customer: Customer, val areaId: String, val carId: String, val km: String,
                    val fromAddress: String, val toAddress: String, val message: String, val name: String,
                    val mobile: String, val basePrice: Double, val charge: Double, val createdAt: String) {
    var status = "pending"
}

class ServiceBookingRec(val id: Int, val customer: Customer, val areaId: String, val serviceTypeId: String,
                        val providerId: String, val date: String, val address: String, val message: String,
                        val name: String, val mobile: String, val charge: Double, val basePrice: Double,
                        val createdAt: String) {
    var status = "pending"
}

class FoodOrderRec(val id: Int, val customer: Customer, val areaId: String, val menus: String, val price: Double,
                   val message: String, val address: String, val name: String, val mobile: String, val mode: String,
                   val createdAt: String) {
    var deliveryStatus = "P"
}

private const val SEEDED = "2024-01-01T00:00:00.000000Z"

private val areas = listOf(AreaSeed("1", "Jaipur", "Rajasthan"), AreaSeed("2", "Pune", "Maharashtra"),
    AreaSeed("3", "Lucknow", "Uttar Pradesh"))

private val banners = listOf(
    ServiceBannerSeed("1", "Outstation cabs", "CAR"), ServiceBannerSeed("2", "Airport transfers", "CAR"),
    ServiceBannerSeed("3", "Home cleaning", "S"), ServiceBannerSeed("4", "AC service", "S"),
    ServiceBannerSeed("5", "Meals delivered", "F"), ServiceBannerSeed("6", "Weekend treats", "F"),
)

private val cars = listOf(
    CarSeed("1", "1", "Maruti Dzire", 4, "Pink City Cabs", "9414000001", "AC sedan", "AC sedan with driver, 2 bags", 200, 12, 250),
    CarSeed("2", "1", "Toyota Innova Crysta", 7, "Pink City Cabs", "9414000001", "AC SUV", "AC SUV with driver, 4 bags", 500, 18, 450),
    CarSeed("3", "2", "Hyundai Aura", 4, "Deccan Travels", "9822000002", "AC sedan", "AC sedan with driver, 2 bags", 200, 13, 260),
    CarSeed("4", "2", "Maruti Ertiga", 6, "Deccan Travels", "9822000002", "AC MUV", "AC MUV with driver, 3 bags", 300, 15, 350),
    CarSeed("5", "3", "Honda Amaze", 4, "Awadh Cabs", "9415000003", "AC sedan", "AC sedan with driver, 2 bags", 150, 11, 220),
)

private val serviceTypes = listOf(ServiceTypeSeed("1", "AC Repair"), ServiceTypeSeed("2", "Plumber"),
    ServiceTypeSeed("3", "Electrician"), ServiceTypeSeed("4", "Home Cleaning"), ServiceTypeSeed("5", "Carpenter"))

private val providers = listOf(
    ProviderSeed("1", "1", "1", "CoolCare Services", "9414100001", "AC service and gas refill", 199, 499),
    ProviderSeed("2", "1", "2", "QuickFix Plumbing", "9414100002", "Leaks, fittings, tanks", 99, 299),
    ProviderSeed("3", "1", "3", "Spark Electricals", "9414100003", "Wiring, fans, switches", 99, 249),
    ProviderSeed("4", "1", "4", "Sparkle Home Cleaning", "9414100004", "Full home deep cleaning", 299, 1999),
    ProviderSeed("5", "2", "1", "Chill Air Pune", "9822100005", "AC service and repair", 249, 549),
    ProviderSeed("6", "2", "4", "CleanNest", "9822100006", "Kitchen and bathroom cleaning", 199, 1499),
    ProviderSeed("7", "3", "2", "Lucknow Plumbers", "9415100007", "Leaks, fittings, tanks", 99, 249),
    ProviderSeed("8", "3", "3", "Awadh Electric Works", "9415100008", "Wiring, fans, switches", 99, 199),
)

private val foodCategories = listOf(FoodCategorySeed("1", "Pizza"), FoodCategorySeed("2", "Biryani"),
    FoodCategorySeed("3", "Thali"), FoodCategorySeed("4", "Desserts"))

private val foodItems = listOf(
    FoodItemSeed("1", "1", "1", "Margherita Pizza", 199, "Cheese and tomato, 8 inch", "Pizza Corner"),
    FoodItemSeed("2", "1", "1", "Paneer Tikka Pizza", 279, "Paneer tikka, onion, capsicum", "Pizza Corner"),
    FoodItemSeed("3", "1", "2", "Veg Dum Biryani", 220, "Basmati rice, vegetables, raita", "Royal Biryani House"),
    FoodItemSeed("4", "1", "3", "Rajasthani Thali", 250, "Dal baati churma, gatte, roti", "Marwar Bhojanalaya"),
    FoodItemSeed("5", "1", "4", "Ghevar", 120, "Malai ghevar, 1 piece", "Marwar Bhojanalaya"),
    FoodItemSeed("6", "2", "1", "Farmhouse Pizza", 249, "Onion, capsicum, tomato, mushroom", "Slice of Pune"),
    FoodItemSeed("7", "2", "3", "Maharashtrian Thali", 230, "Bhakri, pitla, usal, rice", "Annapurna Mess"),
    FoodItemSeed("8", "2", "4", "Modak", 90, "Ukadiche modak, 2 pieces", "Annapurna Mess"),
    FoodItemSeed("9", "3", "2", "Lucknowi Chicken Biryani", 280, "Awadhi dum biryani", "Nawabi Kitchen"),
    FoodItemSeed("10", "3", "2", "Veg Awadhi Biryani", 210, "Awadhi dum biryani, vegetables", "Nawabi Kitchen"),
    FoodItemSeed("11", "3", "4", "Shahi Tukda", 110, "Bread pudding with rabri", "Nawabi Kitchen"),
)

private val places = listOf(
    PlaceSeed("jaipur-hawa-mahal", "Hawa Mahal", "Badi Choupad, Jaipur, Rajasthan", 26.9239, 75.8267),
    PlaceSeed("jaipur-junction", "Jaipur Junction Railway Station", "Station Road, Jaipur, Rajasthan", 26.9196, 75.7878),
    PlaceSeed("jaipur-airport", "Jaipur International Airport", "Sanganer, Jaipur, Rajasthan", 26.8242, 75.8122),
    PlaceSeed("jaipur-amer-fort", "Amer Fort", "Amer, Jaipur, Rajasthan", 26.9855, 75.8513),
    PlaceSeed("jaipur-wtp", "World Trade Park", "Malviya Nagar, Jaipur, Rajasthan", 26.8530, 75.8047),
    PlaceSeed("pune-station", "Pune Railway Station", "Agarkar Nagar, Pune, Maharashtra", 18.5286, 73.8743),
    PlaceSeed("pune-airport", "Pune International Airport", "Lohegaon, Pune, Maharashtra", 18.5821, 73.9197),
    PlaceSeed("pune-shaniwar-wada", "Shaniwar Wada", "Shaniwar Peth, Pune, Maharashtra", 18.5195, 73.8553),
    PlaceSeed("pune-hinjewadi", "Hinjewadi Phase 1", "Hinjewadi, Pune, Maharashtra", 18.5913, 73.7389),
    PlaceSeed("lucknow-charbagh", "Charbagh Railway Station", "Charbagh, Lucknow, Uttar Pradesh", 26.8317, 80.9199),
    PlaceSeed("lucknow-airport", "Chaudhary Charan Singh International Airport", "Amausi, Lucknow, Uttar Pradesh", 26.7606, 80.8893),
    PlaceSeed("lucknow-imambara", "Bara Imambara", "Machchhi Bhawan, Lucknow, Uttar Pradesh", 26.8692, 80.9128),
    PlaceSeed("lucknow-hazratganj", "Hazratganj", "Hazratganj, Lucknow, Uttar Pradesh", 26.8506, 80.9410),
)

/** The relative path (joined to the base URL by the app) of a catalogue picture: a placeholder PNG served by
 * the images/ route of Account.kt. */
fun seedImage(kind: String, id: String): String = "images/$kind-$id.png"

private fun validMobile(text: String) = Regex("\\d{10}").matches(text)

/** Great-circle distance in metres between two coordinates. */
private fun haversine(a: PlaceSeed, b: PlaceSeed): Double {
    val r = 6371000.0
    val dLat = Math.toRadians(b.lat - a.lat)
    val dLng = Math.toRadians(b.lng - a.lng)
    val h = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2).let { it * it }
    return 2 * r * Math.asin(Math.sqrt(h))
}

/** Google's encoded polyline of the given points. */
private fun polyline(points: List<PlaceSeed>): String {
    val sb = StringBuilder()
    var lastLat = 0L
    var lastLng = 0L
    fun put(v: Long) {
        var x = if (v < 0) (v shl 1).inv() else v shl 1
        while (x >= 0x20) { sb.append(((0x20 or (x and 0x1f).toInt()) + 63).toChar()); x = x shr 5 }
        sb.append((x + 63).toInt().toChar())
    }
    for (p in points) {
        val lat = Math.round(p.lat * 1e5)
        val lng = Math.round(p.lng * 1e5)
        put(lat - lastLat); put(lng - lastLng)
        lastLat = lat; lastLng = lng
    }
    return sb.toString()
}

/** A Directions origin/destination: "place_id:ID", "lat,lng", or an address text naming a seed place. */
private fun resolvePlace(text: String): PlaceSeed? {
    // Unlike Google's Directions service, which can geocode any address, this resolves only a seed
    // place id, a "lat,lng" pair, or text that names or is contained in a seed place description;
    // any other origin or destination gives null and so a NOT_FOUND reply.
    val t = text.trim()
    if (t.startsWith("place_id:")) return places.firstOrNull { it.id == t.removePrefix("place_id:") }
    Regex("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)").matchEntire(t)?.let {
        return PlaceSeed("", t, t, it.groupValues[1].toDouble(), it.groupValues[2].toDouble())
    }
    if (t.isEmpty()) return null
    return places.firstOrNull { it.description.equals(t, true) || it.name.equals(t, true) }
        ?: places.firstOrNull { it.description.contains(t, true) || t.contains(it.name, true) }
}

private fun latLng(p: PlaceSeed) = mapOf("lat" to p.lat, "lng" to p.lng)

private fun durationText(seconds: Long): String {
    // Google's duration text uses the singular for one minute or one hour, but this always writes
    // the plural: 3600 s gives 60 mins, which is not under 60, so the text is "1 hours 0 mins".
    val mins = maxOf(1L, Math.round(seconds / 60.0))
    return if (mins < 60) "$mins mins" else "${mins / 60} hours ${mins % 60} mins"
}

fun Backend.servicesRoutes() {
    get("v1/areas") { _ ->
        ok("message" to "", "data" to areas.map { mapOf("id" to it.id, "name" to it.name, "state_name" to it.state) })
    }

    post("v1/servicebanners") { c ->
        ok("message" to "", "data" to banners.filter { c["servtype"].isEmpty() || it.servtype.equals(c["servtype"], true) }.map {
            mapOf("id" to it.id, "name" to it.name, "image" to seedImage("banner", it.id),
                "slug" to it.name.lowercase().replace(' ', '-'))
        })
    }

    get("v1/cars/{id}") { c ->
        ok("message" to "", "data" to cars.filter { it.areaId == c["id"] }.map {
            mapOf("id" to it.id, "img_preview" to seedImage("car", it.id), "car_name" to it.carName,
                "car_seater" to it.seater.toString(), "name" to it.agency, "mobile" to it.mobile, "email" to "",
                "address" to (areas.firstOrNull { a -> a.id == it.areaId }?.name ?: ""), "short_desc" to it.shortDesc,
                "long_desc" to it.longDesc, "charge" to it.charge.toString(), "per_km" to it.perKm.toString(),
                "minimum_fare" to it.minimumFare.toString(), "status" to "1", "area_id" to it.areaId)
        })
    }

    post("v1/customer/carbooking") { c ->
        val customer = c.customer
        val car = cars.firstOrNull { it.id == c["car_id"] && it.areaId == c["area_id"] }
        val km = c["km"].trim().toDoubleOrNull()
        when {
            car == null -> refuse("This car is not available in the chosen area")
            c["from_address"].isBlank() -> refuse("Enter the pickup location")
            c["to_address"].isBlank() -> refuse("Enter the drop location")
            c["name"].isBlank() -> refuse("Enter the contact person's name")
            !validMobile(c["mobile"].trim()) -> refuse("Enter a valid 10 digit mobile number")
            km == null || km < 0 -> refuse("Invalid distance")
            else -> synchronized(state) {
                val rec = CarBookingRec(state.nextId(), customer, car.areaId, car.id, c["km"].trim(), c["from_address"].trim(),
                    c["to_address"].trim(), c["message"].trim(), c["name"].trim(), c["mobile"].trim(),
                    maxOf(car.perKm * km, car.minimumFare.toDouble()), car.charge.toDouble(), now())
                state.carBookings += rec
                ok("message" to "Car booked: booking id ${rec.id}", "errorcode" to "00")
            }
        }
    }

    post("v1/customer/report/carbookings") { c ->
        val customer = c.customer
        val rows = synchronized(state) {
            state.carBookings.filter { it.customer == customer && inDays(it.createdAt, c["fromDate"], c["toDate"]) }.reversed()
        }
        ok("message" to "", "data" to rows.map { b ->
            val car = cars.first { it.id == b.carId }
            mapOf("id" to b.id.toString(), "car_id" to b.carId, "user_code" to customer.code, "area_id" to b.areaId,
                "from_address" to b.fromAddress, "to_address" to b.toAddress, "name" to b.name, "mobile" to b.mobile,
                "km" to b.km, "base_price" to money(b.basePrice), "booking_charge" to money(b.charge),
                "advance" to money(b.charge), "message" to b.message, "status" to b.status, "created_at" to b.createdAt,
                "car" to listOf(mapOf("id" to car.id, "name" to car.carName, "car_seater" to car.seater.toString())))
        })
    }

    get("v1/servicetypes/{areaid}") { c ->
        ok("message" to "", "data" to serviceTypes.map { t ->
            mapOf("id" to t.id, "img_preview" to seedImage("servicetype", t.id), "name" to t.name, "status" to "1",
                "serviceprovider" to providers.count { it.areaId == c["areaid"] && it.typeId == t.id }.toString(),
                "created_at" to SEEDED)
        })
    }

    get("v1/serviceproviders/{areaid}/{serviceid}") { c ->
        val list = providers.filter { it.areaId == c["areaid"] && it.typeId == c["serviceid"] }
        if (list.isEmpty()) refuse("No service provider in this area")
        else ok("message" to "", "data" to list.map {
            mapOf("id" to it.id, "servicetype_id" to it.typeId, "name" to it.name, "mobile" to it.mobile, "email" to "",
                "address" to (areas.firstOrNull { a -> a.id == it.areaId }?.name ?: ""), "short_desc" to it.shortDesc,
                "long_desc" to it.shortDesc, "charge" to it.charge.toString(), "base_price" to it.basePrice.toString(),
                "status" to "1", "area_id" to it.areaId, "created_at" to SEEDED)
        })
    }

    post("v1/customer/servicebooking") { c ->
        val customer = c.customer
        val provider = providers.firstOrNull {
            it.id == c["serviceprovider_id"] && it.areaId == c["area_id"] && it.typeId == c["servicetype_id"]
        }
        val date = c["date"].trim()
        val validDate = Regex("\\d{4}-\\d{2}-\\d{2}").matches(date) &&
            runCatching { SimpleDateFormat("yyyy-MM-dd").apply { isLenient = false }.parse(date) }.isSuccess
        val today = SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        when {
            provider == null -> refuse("No service provider for this service in the chosen area")
            !validDate -> refuse("Choose a valid service date")
            date < today -> refuse("The service date cannot be in the past")
            c["address"].isBlank() -> refuse("Enter the service address")
            c["name"].isBlank() -> refuse("Enter the contact person's name")
            !validMobile(c["mobile"].trim()) -> refuse("Enter a valid 10 digit mobile number")
            else -> synchronized(state) {
                val rec = ServiceBookingRec(state.nextId(), customer, provider.areaId, provider.typeId, provider.id, date,
                    c["address"].trim(), c["message"].trim(), c["name"].trim(), c["mobile"].trim(),
                    provider.charge.toDouble(), provider.basePrice.toDouble(), now())
                state.serviceBookings += rec
                ok("message" to "Service booked for $date: booking id ${rec.id}", "errorcode" to "00")
            }
        }
    }

    post("v1/customer/report/servicebookings") { c ->
        val customer = c.customer
        val rows = synchronized(state) {
            state.serviceBookings.filter { it.customer == customer && inDays(it.createdAt, c["fromDate"], c["toDate"]) }.reversed()
        }
        ok("message" to "", "data" to rows.map { b ->
            mapOf("id" to b.id.toString(), "area_id" to b.areaId, "servicetype_id" to b.serviceTypeId,
                "serviceprovider_id" to b.providerId, "user_code" to customer.code, "address" to b.address,
                "servicedate" to b.date, "name" to b.name, "mobile" to b.mobile, "advance" to money(b.charge),
                "booking_charge" to money(b.basePrice), "message" to b.message, "status" to b.status,
                "created_at" to b.createdAt,
                "servicetype" to listOf(mapOf("id" to b.serviceTypeId, "name" to serviceTypes.first { it.id == b.serviceTypeId }.name)))
        })
    }

    get("v1/foodcategories") { _ ->
        ok("message" to "", "data" to foodCategories.map {
            mapOf("id" to it.id, "img_preview" to seedImage("foodcategory", it.id), "name" to it.name, "status" to "1",
                "created_at" to SEEDED)
        })
    }

    get("v1/foodmenus/{areaid}/{catid}") { c ->
        ok("message" to "", "data" to foodItems.filter { it.areaId == c["areaid"] && it.categoryId == c["catid"] }.map {
            mapOf("id" to it.id, "area_id" to it.areaId, "foodcategory_id" to it.categoryId,
                "img_preview" to seedImage("food", it.id), "name" to it.name, "price" to it.price.toString(),
                "short_desc" to it.shortDesc, "restaurant_name" to it.restaurant, "status" to "1")
        })
    }

    post("v1/customer/foodbooking") { c ->
        val customer = c.customer
        val items = runCatching { com.google.gson.JsonParser.parseString(c["menus"]).asJsonArray }.getOrNull()
        if (areas.none { it.id == c["area_id"] }) return@post refuse("Choose a delivery area")
        if (items == null || items.size() == 0) return@post refuse("Your cart is empty")
        var total = 0.0
        for (e in items) {
            val o = runCatching { e.asJsonObject }.getOrNull() ?: return@post refuse("Invalid order item")
            fun text(key: String) = o.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""
            val seed = foodItems.firstOrNull {
                it.areaId == c["area_id"] && it.name.equals(text("menu"), true) && it.restaurant.equals(text("restaurant_name"), true)
            } ?: return@post refuse("${text("menu")} is not available in this area")
            val qty = text("qty").toIntOrNull()
            if (qty == null || qty < 1) return@post refuse("Invalid quantity for ${seed.name}")
            if (text("price").toDoubleOrNull() != seed.price.toDouble()) return@post refuse("The price of ${seed.name} has changed")
            total += qty * seed.price
        }
        when {
            c["price"].trim().toDoubleOrNull()?.let { Math.abs(it - total) < 0.01 } != true ->
                refuse("The order total does not match the menu prices")
            c["address"].isBlank() -> refuse("Enter the delivery address")
            c["name"].isBlank() -> refuse("Enter the contact person's name")
            !validMobile(c["mobile"].trim()) -> refuse("Enter a valid 10 digit mobile number")
            else -> synchronized(state) {
                val rec = FoodOrderRec(state.nextId(), customer, c["area_id"], items.toString(), total, c["message"].trim(),
                    c["address"].trim(), c["name"].trim(), c["mobile"].trim(), c["mode"].trim().ifEmpty { "cod" }, now())
                state.foodOrders += rec
                ok("message" to "Order placed: order id ${rec.id}", "errorcode" to "00")
            }
        }
    }

    post("v1/customer/report/foodbookings") { c ->
        val customer = c.customer
        val rows = synchronized(state) {
            state.foodOrders.filter { it.customer == customer && inDays(it.createdAt, c["fromDate"], c["toDate"]) }.reversed()
        }
        ok("message" to "", "data" to rows.map {
            mapOf("id" to it.id.toString(), "deliveryboy_id" to "", "name" to it.name, "mobile" to it.mobile,
                "area_id" to it.areaId, "address" to it.address, "price" to money(it.price), "message" to it.message,
                "payment_mode" to it.mode, "status" to "1", "delivery_status" to it.deliveryStatus,
                "created_at" to it.createdAt, "menus" to it.menus)
        })
    }

    // Google Places autocomplete stand-in: the seed places whose description holds every word of the input.
    get("maps/api/place/autocomplete/json") { c ->
        val words = c["input"].lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        // Google's autocomplete searches its whole place database, but this only keeps seed places
        // whose lower-cased description contains every word of the input, in seed order; the key
        // parameter Google requires is never read here.
        val found = if (words.isEmpty()) emptyList() else places.filter { p -> words.all { p.description.lowercase().contains(it) } }
        val status = when {
            words.isEmpty() -> "INVALID_REQUEST"
            found.isEmpty() -> "ZERO_RESULTS"
            else -> "OK"
        }
        // Every prediction here has the single type "establishment", whereas Google gives each
        // place its own types.
        Reply(200, json("predictions" to found.map {
            mapOf("description" to it.description, "place_id" to it.id, "reference" to it.id,
                "structured_formatting" to mapOf("main_text" to it.name, "secondary_text" to it.address),
                "types" to listOf("establishment"))
        }, "status" to status))
    }

    // Google Directions stand-in: one straight leg between the two places, distance by haversine, driven at 25 km/h.
    get("maps/api/directions/json") { c ->
        val from = resolvePlace(c["origin"])
        val to = resolvePlace(c["destination"])
        val waypoints = listOf(from, to).map { mapOf("geocoder_status" to if (it == null) "ZERO_RESULTS" else "OK", "place_id" to it?.id) }
        // Google's Directions service refuses a request without a valid key; this reply never
        // reads one and checks only that origin and destination are present.
        if (c["origin"].isBlank() || c["destination"].isBlank()) {
            return@get Reply(200, json("routes" to emptyList<Any>(), "status" to "INVALID_REQUEST",
                "error_message" to "Invalid request. Missing the 'origin' or 'destination' parameter."))
        }
        if (from == null || to == null) return@get Reply(200, json("geocoded_waypoints" to waypoints, "routes" to emptyList<Any>(), "status" to "NOT_FOUND"))
        // Google measures the distance along roads; here it is the straight line between the two
        // points, so it is usually shorter than a real driving route.
        val metres = Math.round(haversine(from, to))
        // Google estimates travel time from the road network and traffic; here every trip runs at
        // a fixed 25 km/h, about 6.94 m/s, so 3000 m gives 432 s.
        val seconds = Math.round(metres / (25 / 3.6))
        // As Google does, a route under a kilometre is given in metres ("850 m"), a longer one in km ("3.2 km").
        val text = if (metres < 1000) "$metres m" else String.format(java.util.Locale.US, "%.1f km", metres / 1000.0)
        val distance = mapOf("text" to text, "value" to metres)
        val duration = mapOf("text" to durationText(seconds), "value" to seconds)
        // Because the polyline encodes only the two end points, a map draws one straight segment
        // rather than a route that follows roads, and the single step's "Drive to" text stands in
        // for Google's turn-by-turn instructions.
        val line = polyline(listOf(from, to))
        val leg = mapOf("distance" to distance, "duration" to duration, "start_address" to from.description,
            "end_address" to to.description, "start_location" to latLng(from), "end_location" to latLng(to),
            "steps" to listOf(mapOf("distance" to distance, "duration" to duration, "start_location" to latLng(from),
                "end_location" to latLng(to), "html_instructions" to "Drive to <b>${to.name}</b>",
                "polyline" to mapOf("points" to line), "travel_mode" to "DRIVING")))
        val bounds = mapOf("northeast" to mapOf("lat" to maxOf(from.lat, to.lat), "lng" to maxOf(from.lng, to.lng)),
            "southwest" to mapOf("lat" to minOf(from.lat, to.lat), "lng" to minOf(from.lng, to.lng)))
        Reply(200, json("geocoded_waypoints" to waypoints, "routes" to listOf(mapOf("summary" to "${from.name} to ${to.name}",
            "bounds" to bounds, "legs" to listOf(leg), "overview_polyline" to mapOf("points" to line),
            "warnings" to emptyList<Any>(), "waypoint_order" to emptyList<Any>())), "status" to "OK"))
    }
}
