;; Answers every request with "Hello <uri>" on port 8080.
(import '(org.eclipse.jetty.server Server)
        '(ralrinor.adapter RequestHandler))

(doto (Server. 8080)
  (.setHandler (RequestHandler. {:handler (fn [request]
                                            {:status 200
                                             :headers {"Content-Type" "text/plain"}
                                             :body (str "Hello " (:uri request))})}))
  (.start)
  (.join))
